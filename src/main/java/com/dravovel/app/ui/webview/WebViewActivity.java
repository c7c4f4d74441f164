/*
 * Shows the page named by the "extra.url" intent extra in a MqtWebView, and closes at once when
 * that extra is missing or empty. onCreate sets up the action bar, attaches a MqtWebViewClient and
 * a plain WebChromeClient, then loads the URL. Back steps through page history before closing,
 * while the up button closes directly. Every view lookup goes through findCachedView, so onCreate,
 * back and destroy all work on the same view instance. Activity results are handed to
 * CallbackContext.
 */
package com.dravovel.app.ui.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;

import com.ali.auth.third.ui.context.CallbackContext;
import com.dravovel.app.ui.BaseActivity;
import com.dravovel.kdyhq.R;

import java.util.HashMap;

public final class WebViewActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    private HashMap viewCache;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void
    onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("extra.url");
        // An empty string counts as a missing extra, so no layout is inflated and the activity
        // ends before any view exists.
        boolean isEmpty = url == null || url.length() == 0;
        if (isEmpty) {
            finish();
            return;
        }
        setContentView(R.layout.activity_webview);
        setTitle(getString(R.string.app_name));
        boolean enabled = true;
        ActionBar upActionBar = getSupportActionBar();
        if (upActionBar != null) {
            upActionBar.setDisplayHomeAsUpEnabled(enabled);
        }

        ActionBar homeActionBar = getSupportActionBar();
        if (homeActionBar != null) {
            homeActionBar.setDisplayShowHomeEnabled(enabled);
        }

        // Both clients are attached before loadUrl, so the first navigation already goes through
        // them.
        MqtWebView clientWebView = (MqtWebView) findCachedView(R.id.webView);
        clientWebView.setWebViewClient(new MqtWebViewClient(this));
        MqtWebView chromeWebView = (MqtWebView) findCachedView(R.id.webView);
        chromeWebView.setWebChromeClient(new WebChromeClient());
        ((MqtWebView) findCachedView(R.id.webView)).loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // android.R.id.home is the up arrow enabled in onCreate, and it closes the screen instead
        // of going back in page history.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are not passed to super here, so CallbackContext is the only receiver.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Each back press undoes one page of web history, and the screen closes only once the view
        // has no history left.
        boolean canGoBack =
                ((MqtWebView) findCachedView(R.id.webView)).canGoBack();
        if (canGoBack) {
            ((MqtWebView) findCachedView(R.id.webView)).goBack();
        } else {
            finish();
        }
    }

    /**
     * Loading is stopped and history cleared before destroy, while the view can still take calls.
     * There is no view when onCreate closed early on a missing URL. super.onDestroy comes last.
     */
    @Override
    protected void onDestroy() {
        if (!(findCachedView(R.id.webView) == null)) {
            ((MqtWebView) findCachedView(R.id.webView)).stopLoading();
            ((MqtWebView) findCachedView(R.id.webView)).clearHistory();
            ((MqtWebView) findCachedView(R.id.webView)).destroy();
        }
        super.onDestroy();
    }

    @Override
    public void clearCachedViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View findCachedView(int id) {
        // The map is created on the first lookup and keyed by view id. A null from findViewById is
        // stored too, but it reads back as null, so that id is looked up again next time.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public static final class Companion {
        private Companion() {
            super();
        }
    }
}
