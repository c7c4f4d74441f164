package com.dravovel.app.ui.webview;

import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Routes a page's navigation through UrlDispatcher for the activity that shows it.
 */
public final class MqtWebViewClient extends WebViewClient {
    private final AppCompatActivity activity;

    /**
     * The activity, not the view's context, starts the intent for a non-web scheme. A true result
     * stops the WebView from loading the url.
     */
    public MqtWebViewClient(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return UrlDispatcher.INSTANCE.handleUrl(activity, url);
    }
}
