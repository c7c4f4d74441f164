/*
 * Opens the URL from the "extra.url" extra in an X5WebView, and finishes at once when the intent
 * or extra is missing or the URL is empty. Companion.start builds that intent from a context.
 * onCreate sets up the window and inflates the layout, then initWebView configures the view before
 * loadUrl; initWebView looks the view up, so the layout must already be in place. Link loads go to
 * UrlDispatcher, back walks page history, and onDestroy tears the view down, with all lookups
 * sharing the viewCache map.
 */
package com.dravovel.app.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dravovel.kdyhq.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.HashMap;

public final class X5WebViewActivity extends Activity {
    public static final Companion Companion = new Companion();
    private HashMap viewCache;

    @Override
    protected void
    onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent != null ? intent.getStringExtra("extra.url") : null;
        boolean isEmpty = url == null || url.length() == 0;
        if (isEmpty) {
            finish();
            return;
        }
        // Translucent pixel format and hardware acceleration for the X5 view
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_x5webview);
        this.initWebView();
        ((X5WebView) findCachedView(R.id.webView)).loadUrl(url);
        // Gives the web view input focus after the load has been started.
        findCachedView(R.id.webView).requestFocus();
    }

    private void initWebView() {
        ((X5WebView) findCachedView(R.id.webView)).setWebViewClient(new WebViewClient() {
            @Override  // com.tencent.smtt.sdk.WebViewClient
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // UrlDispatcher's answer decides the outcome: true means the app handled the URL
                // and the view does not load it, while false lets the view load it itself.
                return UrlDispatcher.INSTANCE.handleUrl(X5WebViewActivity.this, url);
            }

            @Override  // com.tencent.smtt.sdk.WebViewClient
            public void onReceivedSslError(WebView webView,
                    SslErrorHandler handler,
                    SslError error) {
                if (handler != null) {
                    // Any SSL error cancels that load instead of proceeding, and a null handler is
                    // skipped.
                    handler.cancel();
                }

            }
        }
        );
        ((X5WebView) findCachedView(R.id.webView)).setWebChromeClient(new WebChromeClient());
        WebSettings settings = ((X5WebView) findCachedView(R.id.webView)).getSettings();
        // getDir creates the folder if needed, private to this app and with "app_" prefixed to its
        // name, so web storage stays inside app data.
        File dbFile = this.getDir("databases", Context.MODE_PRIVATE);
        settings.setDatabasePath(dbFile.getPath());
        File appcacheFile = this.getDir("appcache", Context.MODE_PRIVATE);
        settings.setAppCachePath(appcacheFile.getPath());
        // createInstance must come before getInstance, which needs an existing instance; sync then
        // pushes cookies to storage.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onBackPressed() {
        // When the view is missing or has no history, super.onBackPressed finishes the activity as
        // usual.
        if (!(findCachedView(R.id.webView) == null)
                && ((X5WebView) findCachedView(R.id.webView)).canGoBack()) {
            ((X5WebView) findCachedView(R.id.webView)).goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (!(findCachedView(R.id.webView) == null)) {
            // The view is hidden, emptied and stopped before destroy, which must be the last call
            // on it; super.onDestroy follows.
            findCachedView(R.id.webView).setVisibility(View.GONE);
            ((X5WebView) findCachedView(R.id.webView)).removeAllViews();
            ((X5WebView) findCachedView(R.id.webView)).stopLoading();
            ((X5WebView) findCachedView(R.id.webView)).destroy();
        }

        super.onDestroy();
    }

    public void clearCachedViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public final void start(Context context, String url) {
            Intent intent = new Intent(context, X5WebViewActivity.class);
            intent.putExtra("extra.url", url);
            context.startActivity(intent);
        }
    }
}
