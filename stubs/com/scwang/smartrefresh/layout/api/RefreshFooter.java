/* Part of the SmartRefreshLayout stand-in (see SmartRefreshLayout): a View shown while loading more. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
