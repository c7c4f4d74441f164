/* Part of the trade SDK stand-in (see AlibcTradeSDK): Native shows a page in the Taobao app. */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
