package com.dravovel.app.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the AppCompat screens that keep the views they look up by id.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Drops the kept views, so later lookups fetch them afresh.
     */
    public abstract void clearCachedViews();

    public abstract View findCachedView(int id);
}
