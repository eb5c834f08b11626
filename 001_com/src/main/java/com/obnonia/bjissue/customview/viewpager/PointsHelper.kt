/*
 * Rebuilds the dot row from scratch on each call, so calling it again for new items does not add
 * to the old dots; an empty list leaves the row empty.
 */
package com.obnonia.bjissue.customview.viewpager

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.obnonia.bjissue.R

/**
 * The row of dots under a slide show: one per item, the first one focused.
 */
object PointsHelper {
    private const val DOT_DP = 6
    private const val GAP_DP = 4

    fun initPoints(items: List<*>, pointsLayout: LinearLayout, context: Context) {
        pointsLayout.removeAllViews()
        val density = context.resources.displayMetrics.density
        // Converts dp to pixels, rounding to nearest: at density 2.75, 6 dp gives 16.5 + 0.5 = 17
        // px.
        val size = (DOT_DP * density + 0.5f).toInt()
        val gap = (GAP_DP * density + 0.5f).toInt()
        for (i in items.indices) {
            val dot = View(context)
            val params = LinearLayout.LayoutParams(size, size)
            // Every dot, the first one included, gets the gap on its left.
            params.leftMargin = gap
            dot.setBackgroundResource(if (i == 0) R.drawable.dot_focused else R.drawable.dot_normal)
            pointsLayout.addView(dot, params)
        }
    }
}
