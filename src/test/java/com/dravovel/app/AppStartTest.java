/*
 * Checks what the application sets up at start under Robolectric: the shared context, the trade
 * and X5 start toasts, the trade SDK's taoke parameters, and the header and footer every
 * SmartRefreshLayout gets by default. A second test checks that LoadingOverlay adds one indicator
 * per activity and afterwards only toggles its visibility.
 */
package com.dravovel.app;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.dravovel.kdyhq.R;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.wang.avi.AVLoadingIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startInitsTradeX5AndRefreshDefaults() {
        // Drains the main looper, so the toasts posted during application start have been shown
        // before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(RuntimeEnvironment.getApplication(), MqtApplication.Companion.getContext());
        assertTrue(ShadowToast.showedToast("X5 内核加载失败"));
        assertTrue(ShadowToast.showedToast("初始化成功"));
        assertEquals("000000000", AlibcTradeSDK.getTaokeParams().adzoneid);
        assertEquals("YOUR_TAOKE_APP_KEY", AlibcTradeSDK.getTaokeParams().extraParams.get("taokeAppkey"));

        // fragment_tab is inflated with no parent. Child 1 must be the default MaterialHeader, and
        // child 2 the footer, whose tint must match colorPrimaryDark.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_tab, null);
        BallPulseFooter footer = (BallPulseFooter) layout.getChildAt(2);
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.colorPrimaryDark),
                footer.getIndeterminateTintList().getDefaultColor());
        assertTrue(layout.getChildAt(1) instanceof MaterialHeader);
    }

    @Test
    public void loadingOverlayIsMadeOncePerActivityAndNotByHide() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Calling hide on an activity that never showed the overlay must not create it, so the
        // content view stays empty.
        LoadingOverlay.Companion.hide(activity);
        assertEquals(0, content.getChildCount());

        LoadingOverlay.Companion.show(activity);
        // The second show reuses the first indicator instead of adding another view.
        LoadingOverlay.Companion.show(activity);
        assertEquals(1, content.getChildCount());
        AVLoadingIndicatorView indicator = (AVLoadingIndicatorView) content.getChildAt(0);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        LoadingOverlay.Companion.hide(activity);
        assertEquals(View.GONE, indicator.getVisibility());
        LoadingOverlay.Companion.show(activity);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals(1, content.getChildCount());
    }
}
