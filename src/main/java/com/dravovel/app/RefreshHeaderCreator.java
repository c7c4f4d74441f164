/*
 * Supplies the header a SmartRefreshLayout uses when it declares none: one shared stateless
 * creator gives each layout its own MaterialHeader.
 */
package com.dravovel.app;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.MaterialHeader;

/**
 * Default header for every SmartRefreshLayout, registered in MqtApplication.onCreate.
 */
final class RefreshHeaderCreator implements DefaultRefreshHeaderCreator {
    public static final RefreshHeaderCreator INSTANCE = new RefreshHeaderCreator();

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // A new header on each call, since every layout needs its own view.
        return new MaterialHeader(context);
    }

    private RefreshHeaderCreator() {
    }
}
