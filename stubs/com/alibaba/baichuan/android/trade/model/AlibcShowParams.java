/* Part of the trade SDK stand-in (see AlibcTradeSDK): how a page is shown. */
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    private final OpenType openType;

    public AlibcShowParams(OpenType openType) {
        this.openType = openType;
    }

    public OpenType getOpenType() {
        return openType;
    }
}
