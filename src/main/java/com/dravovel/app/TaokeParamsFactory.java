/*
 * Builds the Alibaba taoke parameters handed to the trade SDK, acting as the lazy factory that the
 * application's Companion reads through invoke.
 */
package com.dravovel.app;

import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

final class TaokeParamsFactory implements Function0<AlibcTaokeParams> {
    public static final TaokeParamsFactory INSTANCE = new TaokeParamsFactory();

    @Override
    public AlibcTaokeParams invoke() {
        return createParams();
    }

    public final AlibcTaokeParams createParams() {
        AlibcTaokeParams params = new AlibcTaokeParams();
        params.pid = "mm_000000000_00000000_000000000";
        params.subPid = "mm_000000000_00000000_000000000";
        // The ad zone id is the fourth "_"-separated part of the pid
        params.adzoneid = StringsKt.split("mm_000000000_00000000_000000000", new String[]{"_"}, false, 0).get(3);
        params.extraParams = new HashMap<String, String>();
        // The new map replaces any earlier extra params, so this app key is its only entry.
        params.extraParams.put("taokeAppkey", "YOUR_TAOKE_APP_KEY");
        return params;
    }

    private TaokeParamsFactory() {
    }
}
