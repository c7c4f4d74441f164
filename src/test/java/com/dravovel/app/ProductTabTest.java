/*
 * Tests the product tabs against the local Api: the first load, a failed load, pull to refresh and
 * load more done by touch drags, the four item styles of ProductAdapter, the config fetch and its
 * fallback, and the product service's default arguments. The helpers read the Brand tab's list and
 * refresh layout, and the query tail of the last product request.
 */
package com.dravovel.app;

import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravovel.app.entity.Config;
import com.dravovel.app.entity.Product;
import com.dravovel.app.ui.ProductAdapter;
import com.dravovel.app.webservice.lanlanlife.LanLanLife;
import com.dravovel.app.webservice.lanlanlife.ProductService;
import com.dravovel.kdyhq.R;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ProductTabTest {
    private final Api api = new Api();
    private MainActivity activity;

    public ProductTabTest() throws Exception {
    }

    @After
    public void stop() throws Exception {
        api.server.shutdown();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.contentRv);
    }

    private SmartRefreshLayout layout() {
        return activity.findViewById(R.id.refreshLayout);
    }

    private int shown() {
        // Returns -1 until the list and its adapter exist, so a wait on a count cannot pass before
        // the tab has bound its adapter.
        return list() == null || list().getAdapter() == null ? -1 : list().getAdapter().getItemCount();
    }

    private String lastQuery() {
        String path = api.productRequests.get(api.productRequests.size() - 1).getPath();
        // Keeps the query from &cid= on, e.g. "&cid=1&page=2&sort=1", so the tests compare
        // category, page and sort without the rest of the path.
        return path.substring(path.indexOf("&cid="));
    }

    /** Drags the refresh layout from one height to another, as a finger does; a drag up comes at the list's end. */
    private void drag(float fromY, float toY) {
        // Scrolling far down first puts the list at its end, which an upward drag needs to load
        // more; a downward drag leaves the list where it is.
        list().scrollBy(0, toY < fromY ? 100000 : 0);
        View layout = layout();
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 50, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void firstLoadShowsProductsWithCouponsLeftInTheConfigStyle() {
        api.page("1:5", "2:0", "3:1");
        activity = Robolectric.setupActivity(MainActivity.class);
        // Three products are served, but one has couponRemainCount 0, so only two are shown.
        Api.await(() -> shown() == 2);
        assertEquals("&cid=1&page=1&sort=1", lastQuery());
        // The Brand tab's configured style, 3 from Api, is expected to lay the items out in a
        // staggered grid.
        assertTrue(list().getLayoutManager() instanceof StaggeredGridLayoutManager);
        assertTrue(activity.findViewById(R.id.refreshLayout).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void failedLoadToastsAndEnablesRefresh() {
        api.pages.add(new MockResponse().setResponseCode(500));
        activity = Robolectric.setupActivity(MainActivity.class);
        Api.await(() -> ShadowToast.showedToast("加载失败"));
        // After a failure the layout is enabled again, so the user can pull to retry, and the
        // loading view is hidden.
        assertTrue(activity.findViewById(R.id.refreshLayout).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void refreshReplacesAndLoadMoreAppendsUntilAnEmptyPage() {
        api.page("1:1", "2:1");
        activity = Robolectric.setupActivity(MainActivity.class);
        Api.await(() -> shown() == 2);

        api.page("3:1");
        // A 300-pixel downward drag from the top refreshes: page 1 is fetched again, and its
        // single product replaces the two.
        drag(100, 400);
        Api.await(() -> shown() == 1);
        assertEquals("&cid=1&page=1&sort=1", lastQuery());
        assertFalse(layout().getState().isOpening);

        api.page("4:1", "5:1");
        // An upward drag at the list's end loads page 2, whose two products are appended to the
        // one for 3.
        drag(400, 100);
        Api.await(() -> shown() == 3);
        assertEquals("&cid=1&page=2&sort=1", lastQuery());

        // A failed page is asked for again by the next load.
        api.pages.add(new MockResponse().setResponseCode(500));
        drag(400, 100);
        Api.await(() -> ShadowToast.showedToast("加载失败"));
        drag(400, 100);
        // Five requests are made: the first load, the refresh, page 2, the failed page 3 and its
        // retry. The retry gets Api's empty page because the queue is drained.
        Api.await(() -> api.productRequests.size() == 5);
        assertEquals("&cid=1&page=3&sort=1", lastQuery());
        Api.await(() -> !layout().getState().isOpening);

        // That page was empty: paging has ended, and a drag up loads nothing.
        drag(400, 100);
        assertFalse(layout().getState().isOpening);
        assertEquals(3, shown());
    }

    @Test
    public void itemStylesBindTheirOwnTexts() {
        Gson gson = new Gson();
        // Gson fills only the fields given, and the rest keep the constructor defaults; for
        // example, taobao has nowPrice 0.0 and an empty shopType.
        Product tmall = gson.fromJson("{'shortTitle':'【好物】','monthSales':7,'nowPrice':19.90,'price':39.9,"
                + "'couponMoney':20.00,'recommend':'推荐','shopType':'tmall','activityType':2}", Product.class);
        Product taobao = gson.fromJson("{'shortTitle':'好物','price':9.99,'couponMoney':5,'activityType':3}", Product.class);
        ProductAdapter adapter = new ProductAdapter(RuntimeEnvironment.getApplication());
        adapter.setProducts(Arrays.asList(tmall, taobao));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Each row holds the style number, then the title, special text and coupon text of the
        // first product, then the same three for the second. For example, style 2 shows an empty
        // platform for the product with no shopType.
        String[][] expected = {
                {"1", "    【好物】", "天猫价 39.9元", "20元券", "好物", "淘宝价 9.99元", "5元券"},
                {"2", "【好物】", "天猫", "减 20", "好物", "", "减 5"},
                {"3", "    【好物】", "淘抢购", "20\r\n元券", "好物", "聚划算", "5\r\n元券"},
                {"4", "    【好物】", "39.9", "￥20", "好物", "9.99", "￥5"},
        };
        for (String[] style : expected) {
            adapter.setLayoutStyle(Integer.parseInt(style[0]));
            for (int position = 0; position < 2; position++) {
                ProductAdapter.ProductViewHolder holder = adapter.onCreateViewHolder(parent, 0);
                adapter.onBindViewHolder(holder, position);
                // The view that differs per style: the original price in styles 1 and 4, the
                // platform in style 2 and the activity in style 3.
                TextView special = style[0].equals("1") || style[0].equals("4") ? holder.getOriginPriceView()
                        : style[0].equals("2") ? holder.getPlatformView() : holder.getActivityView();
                assertEquals(style[1 + 3 * position], holder.getTitleView().getText().toString());
                assertEquals(style[2 + 3 * position], special.getText().toString());
                assertEquals(style[3 + 3 * position], holder.getCouponView().getText().toString());
            }
        }
        // Binds the first product again under style 4, the last one set. The original price is
        // struck through, nowPrice 19.90 shows as "19.9", and monthSales 7 appears in the sales
        // text.
        ProductAdapter.ProductViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertTrue((holder.getOriginPriceView().getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("19.9", holder.getPriceView().getText().toString());
        assertEquals("月销量7件", holder.getAmountOfBuyerView().getText().toString());
    }

    @Test
    public void configComesFromTheServerElseEveryStyleIsOne() throws Exception {
        Config config = ConfigFactory.INSTANCE.createConfig();
        assertEquals(Arrays.asList(3, 4, 1), Arrays.asList(config.getTab2ProductStyle(), config.getTab4ProductStyle(), config.getTab5ProductStyle()));
        // With the server gone the fetch fails, and createConfig falls back to a default Config.
        api.server.shutdown();
        config = ConfigFactory.INSTANCE.createConfig();
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(config.getTab2ProductStyle(), config.getTab4ProductStyle(), config.getTab5ProductStyle()));
    }

    @Test
    public void defaultSortIsOneAndAHandlerThrows() {
        ProductService service = LanLanLife.INSTANCE.getProductSrv();
        // Mask 4 marks the third argument as omitted, so its default, sort 1, replaces the 0
        // passed; the last argument must be null.
        ProductService.DefaultImpls.getItemList(service, 3, 2, 0, 4, null).blockingFirst();
        assertEquals("&cid=3&page=2&sort=1", lastQuery());
        try {
            ProductService.DefaultImpls.getItemList(service, 3, 2, 0, 4, new Object());
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
