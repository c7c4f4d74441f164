/*
 * A platform WebView that turns JavaScript on as soon as it is inflated from XML, before any page
 * is loaded into it.
 */
package com.dravovel.app.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The platform WebView of activity_webview, with JavaScript on.
 */
public final class MqtWebView extends WebView {
    @SuppressLint("SetJavaScriptEnabled")
    public MqtWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
