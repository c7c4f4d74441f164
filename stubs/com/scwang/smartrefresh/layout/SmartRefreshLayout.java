/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves:
 * a layout around one content view, in which a downward drag from the top starts a refresh and an
 * upward drag at the end starts a load, each calling its listener and showing the default header
 * or footer until it is finished.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, nothing follows the finger: the header or footer only appears, at full size,
 * once the drag is released, and it is hidden at once, with no animation, when the refresh or load
 * finishes.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final View header;
    private final View footer;
    private float footerHeight = 60;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without a creator there is no header or footer here, where the library falls back to a
        // default one.
        header = headerCreator == null ? null : (View) headerCreator.createRefreshHeader(context, this);
        footer = footerCreator == null ? null : (View) footerCreator.createRefreshFooter(context, this);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content comes first; header and footer lie over its top and bottom edges.
        if (header != null) {
            header.setVisibility(GONE);
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        if (footer != null) {
            footer.setVisibility(GONE);
            int height = (int) (footerHeight * getResources().getDisplayMetrics().density);
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        }
    }

    @Override
    public void setFooterHeight(float heightDp) {
        // The height is read only in onFinishInflate, so a later call leaves the footer's height
        // unchanged, unlike the library, which applies it to a footer that is already attached.
        footerHeight = heightDp;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public RefreshState getState() {
        return state;
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    public void finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            // A refreshed list may have more pages again.
            noMoreData = false;
            close(header);
        }
    }

    public void finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            close(footer);
        }
    }

    public void finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        finishLoadMore(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && dragDirection(event) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int direction = dragDirection(event);
            if (direction > 0) {
                open(RefreshState.Refreshing, header);
                refreshListener.onRefresh(this);
            } else if (direction < 0) {
                open(RefreshState.Loading, footer);
                loadMoreListener.onLoadMore(this);
            }
        }
        return true;
    }

    /** 1 for a drag down at the top that starts a refresh, -1 for a drag up at the end that starts a load, else 0. */
    private int dragDirection(MotionEvent event) {
        float dy = event.getY() - downY;
        if (!isEnabled() || state != RefreshState.None
                || Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            return 0;
        }
        View content = getChildAt(0);
        if (dy > 0 && refreshListener != null && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < 0 && loadMoreListener != null && !noMoreData && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    private void open(RefreshState opening, View indicator) {
        state = opening;
        if (indicator != null) {
            indicator.setVisibility(VISIBLE);
        }
    }

    private void close(View indicator) {
        state = RefreshState.None;
        if (indicator != null) {
            indicator.setVisibility(GONE);
        }
    }
}
