/*
 * Checks the web pages and the item click that opens them. Without the Taobao app an item opens
 * its coupon URL in X5WebViewActivity; with it, the click sends a trade intent to that package.
 * Both page activities take their URL from extra.url and load it. They hand non-web schemes to the
 * system through the web view client, go back in history before finishing, and finish at once when
 * they have no URL.
 */
package com.dravovel.app;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dravovel.app.ui.webview.WebViewActivity;
import com.dravovel.app.ui.webview.X5WebViewActivity;
import com.dravovel.kdyhq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static Intent page(Class<?> activity, String url) {
        // The extra the page activities read their URL from.
        return new Intent(RuntimeEnvironment.getApplication(), activity).putExtra("extra.url", url);
    }

    @Test
    public void itemClickOpensTheCouponPageWithoutTaobaoElseTheTrade() throws Exception {
        Api api = new Api();
        api.page("7:1");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Waits for the single product's item view to be laid out, since the click goes to that
        // child.
        Api.await(() -> ((RecyclerView) activity.findViewById(R.id.contentRv)).getChildCount() == 1);
        ShadowActivity shadow = shadowOf(activity);

        ((RecyclerView) activity.findViewById(R.id.contentRv)).getChildAt(0).performClick();
        Intent coupon = shadow.getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), coupon.getComponent().getClassName());
        assertEquals("https://coupon/7", coupon.getStringExtra("extra.url"));

        // Installing a package named com.taobao.taobao makes the same click open the trade instead
        // of the coupon page.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        packages.installPackage(taobao);
        ((RecyclerView) activity.findViewById(R.id.contentRv)).getChildAt(0).performClick();
        Intent trade = shadow.getNextStartedActivity();
        assertEquals("com.taobao.taobao", trade.getPackage());
        // The trade intent's data ends with the item's id, 7 from the page served.
        assertTrue(trade.getDataString().endsWith("id=7"));
        api.server.shutdown();
    }

    @Test
    public void x5PageLoadsItsUrlDispatchesWalksBackAndClosesWithoutOne() {
        X5WebViewActivity page = Robolectric.buildActivity(X5WebViewActivity.class, page(X5WebViewActivity.class, "https://a/1")).setup().get();
        // The X5 web view is the first child of the webView container, not the container itself.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webView)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://a/1", shadow.getLastLoadedUrl());

        // An https address stays in the page, while the weixin scheme goes to the system as a view
        // intent.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, "https://a/2"));
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl"));
        assertEquals("weixin://dl", shadowOf(page).getNextStartedActivity().getDataString());

        shadow.pushEntryToHistory("https://a/1");
        shadow.pushEntryToHistory("https://a/2");
        // The first back press walks the page history; the second finishes the page.
        page.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());

        // An empty URL finishes the page during setup.
        assertTrue(Robolectric.buildActivity(X5WebViewActivity.class, page(X5WebViewActivity.class, "")).setup().get().isFinishing());
    }

    @Test
    public void webViewPageLoadsItsUrlWalksBackClosesOnUpAndWithoutOne() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, page(WebViewActivity.class, "https://a/1")).setup().get();
        WebView web = page.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://a/1", shadow.getLastLoadedUrl());
        // JavaScript is on through MqtWebView's constructor.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "taobao://item"));
        assertEquals("taobao://item", shadowOf(page).getNextStartedActivity().getDataString());

        shadow.pushEntryToHistory("https://a/1");
        shadow.pushEntryToHistory("https://a/2");
        page.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        // The home (up) item finishes the page even though history remains.
        page.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(page.isFinishing());

        // Started with no extra at all, then destroyed so the finished activity is torn down.
        ActivityController<WebViewActivity> empty = Robolectric.buildActivity(WebViewActivity.class).setup();
        assertTrue(empty.get().isFinishing());
        empty.destroy();
    }
}
