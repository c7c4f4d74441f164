package com.dravovel.app;

import android.support.v7.widget.RecyclerView;

import com.dravovel.app.ui.ProductAdapter;
import com.dravovel.kdyhq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, its host here: builds MainActivity, lets the main looper run
 * until the first tab's list is shown, then prints the screen: the title, and each listed product
 * as its item shows it. Not part of the test run; README says how to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Stops at the first listed product or at the failure toast; await fails after ten
        // seconds.
        Api.await(() -> count(activity) > 0 || ShadowToast.showedToast("加载失败"));
        System.out.println(activity.getTitle());
        RecyclerView list = activity.findViewById(R.id.contentRv);
        for (int position = 0; position < count(activity); position++) {
            // A fresh holder per position binds every item, not only those laid out on screen.
            ProductAdapter.ProductViewHolder item = (ProductAdapter.ProductViewHolder) list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(item, position);
            System.out.println(item.getTitleView().getText() + " | " + item.getPriceView().getText() + " | " + item.getCouponView().getText());
        }
        // When nothing is listed, the latest toast, such as the failure message, tells why.
        if (count(activity) == 0) {
            System.out.println(ShadowToast.getTextOfLatestToast());
        }
    }

    private static int count(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.contentRv);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
