/*
 * Part of the trade SDK stand-in (see AlibcTradeSDK): shows an item's page, in the Taobao app where
 * the show params ask for it. No trade is ever reported as done.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public final class AlibcTrade {
    public static void show(Activity activity, AlibcDetailPage page, AlibcShowParams showParams,
            AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page.getUrl()));
        if (showParams.getOpenType() == OpenType.Native) {
            intent.setPackage("com.taobao.taobao");
        }
        // Taoke and track params go unused here; the SDK tags trades with them.
        activity.startActivity(intent);
    }

    private AlibcTrade() {
    }
}
