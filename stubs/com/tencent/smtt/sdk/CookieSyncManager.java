/* Part of the X5 stand-in (see QbSdk): cookies are the platform WebView's, synced by its manager. */
package com.tencent.smtt.sdk;

import android.content.Context;

public final class CookieSyncManager {
    private static final CookieSyncManager INSTANCE = new CookieSyncManager();

    public static CookieSyncManager createInstance(Context context) {
        android.webkit.CookieSyncManager.createInstance(context);
        return INSTANCE;
    }

    /** Throws IllegalStateException when createInstance has not run. */
    public static CookieSyncManager getInstance() {
        android.webkit.CookieSyncManager.getInstance();
        return INSTANCE;
    }

    public void sync() {
        android.webkit.CookieSyncManager.getInstance().sync();
    }

    private CookieSyncManager() {
    }
}
