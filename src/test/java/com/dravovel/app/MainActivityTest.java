/*
 * Drives MainActivity's bottom navigation and checks that each tab lands in the container and sets
 * its own title. The test waits on the title because it changes only once the fragment runs. A
 * local Api serves the products and the config and is shut down after each test.
 */
package com.dravovel.app;

import android.support.design.widget.BottomNavigationView;

import com.dravovel.app.ui.main.BrandTabFragment;
import com.dravovel.app.ui.main.CheapTabFragment;
import com.dravovel.app.ui.main.HotTabFragment;
import com.dravovel.kdyhq.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Made in the constructor, so api.base points at this server before the activity first builds
     * a Retrofit service.
     */
    private final Api api = new Api();

    public MainActivityTest() throws Exception {
    }

    @After
    public void stop() throws Exception {
        api.server.shutdown();
    }

    @Test
    public void navigationSwitchesTabsAndTitles() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Api.await(() -> "品牌".equals(activity.getTitle().toString()));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BrandTabFragment);

        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.tab_cheap);
        Api.await(() -> "9块9".equals(activity.getTitle().toString()));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CheapTabFragment);

        navigation.setSelectedItemId(R.id.tab_hot);
        Api.await(() -> "爆款".equals(activity.getTitle().toString()));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HotTabFragment);
        // Each of the three tabs fetched its first page once, so three product requests reach the
        // server.
        Api.await(() -> api.productRequests.size() == 3);
    }
}
