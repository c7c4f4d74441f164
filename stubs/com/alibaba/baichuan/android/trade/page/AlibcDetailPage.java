/* Part of the trade SDK stand-in (see AlibcTradeSDK): the detail page of one item. */
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage {
    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }

    public String getUrl() {
        return "https://item.taobao.com/item.htm?id=" + itemId;
    }
}
