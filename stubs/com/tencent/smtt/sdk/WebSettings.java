/* Part of the X5 stand-in (see QbSdk): the settings of the platform WebView it falls back to. */
package com.tencent.smtt.sdk;

public class WebSettings {
    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setDatabasePath(String path) {
        settings.setDatabasePath(path);
    }

    public void setAppCachePath(String path) {
        settings.setAppCachePath(path);
    }
}
