/* Part of the SmartRefreshLayout stand-in (see SmartRefreshLayout): the layout as creators and listeners see it. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void setFooterHeight(float heightDp);
}
