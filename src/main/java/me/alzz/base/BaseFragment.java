package me.alzz.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base of the fragments that keep the views they look up by id.
 */
public abstract class BaseFragment extends Fragment {
    public abstract View findCachedView(int id);

    public abstract void clearCachedViews();

    /**
     * Sets the hosting activity's title.
     */
    public void setTitle(int resId) {
        // This is null while the fragment is detached; the title is then left as it is.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setTitle(resId);
        }
    }
}
