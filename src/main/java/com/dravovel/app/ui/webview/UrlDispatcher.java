package com.dravovel.app.ui.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Decides where a page's navigation goes.
 */
public final class UrlDispatcher {
    public static final UrlDispatcher INSTANCE = new UrlDispatcher();

    /**
     * Web addresses stay in the page (false); any other scheme goes to the system as a view intent
     * and is not loaded (true), also when no app takes it.
     */
    public final boolean handleUrl(Activity activity, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Nothing on the device opens this scheme.
        }
        // True even when no app took it, so the WebView never tries to load the scheme itself.
        return true;
    }

    private UrlDispatcher() {
    }
}
