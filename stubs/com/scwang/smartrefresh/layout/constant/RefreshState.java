/* Part of the SmartRefreshLayout stand-in (see SmartRefreshLayout): what the layout is doing. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false), Refreshing(true), Loading(true);

    public final boolean isOpening;

    RefreshState(boolean isOpening) {
        this.isOpening = isOpening;
    }
}
