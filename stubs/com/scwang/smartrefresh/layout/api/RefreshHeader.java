/* Part of the SmartRefreshLayout stand-in (see SmartRefreshLayout): a View shown while refreshing. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
