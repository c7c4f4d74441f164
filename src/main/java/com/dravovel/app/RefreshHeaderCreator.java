package com.dravovel.app;

import com.scwang.smartrefresh.layout.header.MaterialHeader;

/**
 * Default header for every SmartRefreshLayout, registered in MqtApplication.onCreate.
 */
final class RefreshHeaderCreator implements com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator {
    public static final com.dravovel.app.RefreshHeaderCreator INSTANCE = new com.dravovel.app.RefreshHeaderCreator();

    @java.lang.Override()
    public com.scwang.smartrefresh.layout.api.RefreshHeader createRefreshHeader(android.content.Context context, com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        return new MaterialHeader(context);
    }

    private RefreshHeaderCreator() {
        super();
    }
}
