/*
 * View helpers: inflate uses the parent for layout params without attaching, setVisible switches
 * between VISIBLE and GONE, and dpToPx converts by screen density.
 */
package app.view

import android.content.Context
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflate(@LayoutRes layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Truncates: 10dp at density 1.5 gives 15, and 1dp at density 0.75 gives 0.
 */
fun Context.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density).toInt()
