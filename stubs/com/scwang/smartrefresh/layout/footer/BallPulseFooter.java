/* Part of the SmartRefreshLayout stand-in (see SmartRefreshLayout): a footer that spins in the animating colour. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class BallPulseFooter extends ProgressBar implements RefreshFooter {
    public BallPulseFooter(Context context) {
        super(context);
    }

    public void setAnimatingColor(int color) {
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
