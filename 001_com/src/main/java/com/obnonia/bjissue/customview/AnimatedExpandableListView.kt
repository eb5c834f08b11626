/*
 * Expands a group with its child rows fading in over 200 ms. expandGroupAnimated stores the group
 * in the adapter's fadingGroup before expanding it, and the adapter's final getChildView starts a
 * fade on each row it returns for that group. The mark is cleared at the group's last row or by a
 * one-shot pre-draw listener, so rows rebound later, as when scrolling, show without a fade.
 * Adapters implement the getReal methods instead.
 */
package com.obnonia.bjissue.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView

/**
 * An ExpandableListView whose groups can open and close with their rows fading in.
 * Its adapter supplies the rows through getRealChildView/getRealChildrenCount.
 */
class AnimatedExpandableListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ExpandableListView(context, attrs) {

    abstract class AnimatedExpandableListAdapter : BaseExpandableListAdapter() {
        /** The group whose rows fade in when next shown, or -1. */
        internal var fadingGroup = -1

        abstract fun getRealChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, view: View?, parent: ViewGroup): View

        abstract fun getRealChildrenCount(groupPosition: Int): Int

        final override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
            val view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent)
            if (groupPosition == fadingGroup) {
                val fade = AlphaAnimation(0f, 1f)
                fade.duration = FADE_MILLIS
                view.startAnimation(fade)
                // Clearing here stops the group's rows from fading again when they are rebound.
                if (isLastChild) fadingGroup = -1
            }
            return view
        }

        final override fun getChildrenCount(groupPosition: Int): Int = getRealChildrenCount(groupPosition)
    }

    fun expandGroupAnimated(groupPosition: Int): Boolean {
        val adapter = expandableListAdapter as? AnimatedExpandableListAdapter
        adapter?.fadingGroup = groupPosition
        // Runs once, on the first pre-draw after the expansion's layout, to clear a mark that the
        // last row never reached, e.g. when that row stays off screen.
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                // The check keeps a mark that a later expandGroupAnimated call set for another
                // group.
                if (adapter?.fadingGroup == groupPosition) adapter.fadingGroup = -1
                return true
            }
        })
        return expandGroup(groupPosition, true)
    }

    fun collapseGroupAnimated(groupPosition: Int): Boolean = collapseGroup(groupPosition)

    companion object {
        private const val FADE_MILLIS = 200L
    }
}
