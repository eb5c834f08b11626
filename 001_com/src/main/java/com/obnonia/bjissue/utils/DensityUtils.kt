/*
 * Converts dp to pixels using the display density, which is read once from App.mApp when the
 * object is first used.
 */
package com.obnonia.bjissue.utils

import android.content.Context
import com.obnonia.bjissue.App

object DensityUtils {

    private val density: Float

    init {
        density = App.mApp.resources.displayMetrics.density
    }

    fun dpToPxFloat(dp: Float): Float {
        return dp * density
    }


    fun dpToPx(dp: Float): Int {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which
        // becomes 28.
        return (dp * density + 0.5f).toInt()
    }



    fun dpToPxWithContext(context: Context, dp: Float): Int {
        return (dp * density + 0.5f).toInt()
    }
}
