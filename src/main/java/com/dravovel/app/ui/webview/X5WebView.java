/*
 * Wraps the X5 SDK's WebView so it can be inflated from XML through the two-argument constructor.
 */
package com.dravovel.app.ui.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 WebView of activity_x5webview.
 */
public final class X5WebView extends WebView {
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
