/* Part of the trade SDK stand-in (see AlibcTradeSDK): how a trade ended. */
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeCallback {
    void onTradeSuccess();

    void onFailure(int code, String msg);
}
