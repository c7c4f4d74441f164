package com.dravovel.app;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;

import me.alzz.base.ToastUtil;

/**
 * Handed to AlibcTrade.show on item clicks; a failed trade is toasted.
 */
public final class TradeCallback implements AlibcTradeCallback {
    @Override
    public void onTradeSuccess() {
    }

    @Override
    public void onFailure(int code, String msg) {
        // Only the message is shown and the code is dropped; the application context outlives any
        // screen.
        ToastUtil.toast(MqtApplication.Companion.getContext(), msg);
    }
}
