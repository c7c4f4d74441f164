/*
 * Stand-in for the Alibaba trade SDK (com.alibaba.baichuan), which no registry here serves. Its init
 * reports success on the main thread, so that the app's own set-up runs on; it keeps the taoke
 * params it is given.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

public final class AlibcTradeSDK {
    private static AlibcTaokeParams taokeParams;

    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static void setSyncForTaoke(boolean sync) {
        // No taoke server to sync with here.
    }

    public static void setTaokeParams(AlibcTaokeParams params) {
        taokeParams = params;
    }

    public static AlibcTaokeParams getTaokeParams() {
        return taokeParams;
    }

    private AlibcTradeSDK() {
    }
}
