/*
 * Stand-in for Tencent X5's QbSdk (com.tencent.smtt), which no registry here serves. No X5 core can
 * be had here: the pre-init reports on the main thread that the core's view did not load, and the
 * WebView of this stand-in falls back to the platform WebView, as X5 does without its core.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class QbSdk {
    public interface PreInitCallback {
        void onViewInitFinished(boolean success);

        void onCoreInitFinished();
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }

    private QbSdk() {
    }
}
