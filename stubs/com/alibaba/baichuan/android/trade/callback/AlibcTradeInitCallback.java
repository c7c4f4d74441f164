/* Part of the trade SDK stand-in (see AlibcTradeSDK). */
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int errorCode, String msg);
}
