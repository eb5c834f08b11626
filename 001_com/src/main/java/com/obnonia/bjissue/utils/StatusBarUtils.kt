package com.obnonia.bjissue.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Status bar colour and content placement for BaseActivity.
 */
object StatusBarUtils {

    /**
     * The immersive status bar: transparent, with the content laid out under it, where the screens' own
     * StatusView (title bars), which the skin recolours, fills its space; [color] and [alpha] are not used.
     */
    fun setStatusBarColor2(activity: Activity, color: Int, alpha: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** As setStatusBarColor2; with [fullScreen] the content is laid out under the status bar. */
    fun setStatusBarWithVisibility(activity: Activity, color: Int, alpha: Int, fullScreen: Boolean) {
        setStatusBarColor2(activity, color, alpha)
        if (!fullScreen) activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    /** Sets the top margin of [view], or of the content's root view when null, to [top] px. */
    fun setFullScreenMargin(activity: Activity, top: Int, view: View?) {
        val target = view ?: activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) ?: return
        val params = target.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = top
        target.layoutParams = params
    }
}
