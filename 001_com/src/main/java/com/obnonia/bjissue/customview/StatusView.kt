package com.obnonia.bjissue.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.extensions.registerSkinView
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.web.activity.WebActivity

/**
 * The view spans the status-bar area: its height always follows AppPrefs.statusBarHeight.
 */
class StatusView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) : View(context, set) {

    init {
        val a = context.obtainStyledAttributes(set, R.styleable.StatusView)
        // Attribute 0 of the styleable decides whether the bar takes part in skinning; it is true
        // when unset.
        val canSkinable = a.getBoolean(0, true)
        a.recycle()

        if (AppPrefs.isLollipop) {
            if (canSkinable) {
                // A bar bound by its layout keeps its binding_N tag, by which the binding finds it
                // (the binding then sets the skin tag itself).
                if (context is WebActivity) {
                    if (tag == null) tag = resources.getString(R.string.jn)
                    registerSkinView(this, true)
                } else {
                    if (tag == null) tag = resources.getString(R.string.j1)
                    registerSkinView(this, true)
                }
            }
        } else {
            // When AppPrefs.isLollipop is false the bar is GONE and takes no space.
            visibility = View.GONE
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height ignores heightMeasureSpec entirely.
        setMeasuredDimension(widthMeasureSpec, AppPrefs.statusBarHeight)
    }
}
