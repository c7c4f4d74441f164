/*
 * Shows and hides one centered loading indicator inside an activity's content FrameLayout. Both
 * calls look the indicator up first in a companion-wide map of weak references keyed by the
 * activity's toString(), then by the R.id.loading view id in the content frame. Only show creates
 * one, inflating, adding and caching it when both lookups miss; hide acts only on an indicator it
 * finds. A null activity makes both calls do nothing.
 */
package com.dravovel.app

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.dravovel.kdyhq.R
import com.wang.avi.AVLoadingIndicatorView
import java.lang.ref.WeakReference

class LoadingOverlay {

    companion object {
        // Indicators cached per activity, keyed by the activity's toString()
        private val indicators = mutableMapOf<String, WeakReference<AVLoadingIndicatorView>>()

        private fun getIndicators() = indicators

        /**
         * A cleared weak reference or a missing key falls back to searching the content frame; a
         * view found that way is returned but not put back in the map.
         */
        private fun Activity.findIndicator(): AVLoadingIndicatorView? {
            val indicator = getIndicators()[toString()]?.get()
            return indicator ?: (findViewById<View>(android.R.id.content) as FrameLayout).findViewById<AVLoadingIndicatorView>(R.id.loading)
        }

        private fun Activity.cacheIndicator(i: AVLoadingIndicatorView) {
            getIndicators()[toString()] = WeakReference(i)
        }

        fun show(activity: Activity?) {
            if (activity != null) {
                val content = activity.findViewById<View>(android.R.id.content) as FrameLayout
                var indicator = activity.findIndicator()
                if (indicator == null) {
                    val layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams.gravity = Gravity.CENTER
                    indicator = View.inflate(activity, R.layout.loading, null) as AVLoadingIndicatorView
                    content.addView(indicator, layoutParams)
                    activity.cacheIndicator(indicator)
                }
                // The isShown check keeps smoothToShow from being called again on an indicator
                // already on screen.
                if (!indicator.isShown) {
                    indicator.smoothToShow()
                }
            }
        }

        fun hide(activity: Activity?) {
            if (activity != null) {
                val indicator = activity.findIndicator()
                indicator?.let {
                    if (indicator.isShown) {
                        indicator.smoothToHide()
                    }
                }
            }
        }

    }

}
