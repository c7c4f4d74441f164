/*
 * Supplies SmartRefreshLayout with its default load-more footer: one shared, stateless instance
 * builds, for each layout that asks, a ball pulse animation tinted with the app's dark primary
 * colour, and sets that layout's footer height.
 */
package com.dravovel.app;

import android.content.Context;

import com.dravovel.kdyhq.R;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

final class BallPulseFooterCreator implements com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator {
    /**
     * Single shared instance; the class keeps no state, so one object serves every layout.
     */
    public static final com.dravovel.app.BallPulseFooterCreator INSTANCE = new com.dravovel.app.BallPulseFooterCreator();
    
    @java.lang.Override()
    public com.scwang.smartrefresh.layout.api.RefreshFooter createRefreshFooter(android.content.Context context, com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        return createBallPulseFooter(context, layout);
    }
    
    public final com.scwang.smartrefresh.layout.footer.BallPulseFooter createBallPulseFooter(android.content.Context context, com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // The height goes on the layout passed in, not on the footer, so each layout given this
        // footer gets it.
        layout.setFooterHeight(48.0F);
        BallPulseFooter footer = new BallPulseFooter(context);
        footer.setAnimatingColor(context.getResources().getColor(R.color.colorPrimaryDark));
        return footer;
    }
    
    private BallPulseFooterCreator() {
        super();
    }
}
