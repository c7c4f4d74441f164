/* Part of the SmartRefreshLayout stand-in (see SmartRefreshLayout): a header that spins while refreshing. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends ProgressBar implements RefreshHeader {
    public MaterialHeader(Context context) {
        super(context);
    }
}
