package com.obnonia.bjissue.customview

import android.content.Context
import android.support.design.widget.TabLayout
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * A TabLayout that tells its listener whether a selection or a scroll came from the user (a tap
 * or a drag) or from code, and can scroll smoothly when moved from code.
 */
class MyTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    interface TabSelectListener {
        fun onTabSelected(tab: TabLayout.Tab?, fromUser: Boolean)

        /** The strip was scrolled to x. */
        fun onTabSelected(x: Int, fromUser: Boolean)

        fun onTabClick(position: Int)
    }

    var tabListener: TabSelectListener? = null
        private set

    /** Whether the next selection or scroll counts as the user's. */
    private var fromUser = false
    /** Whether the next scroll is animated; used up by that scroll. */
    private var smoothScroll = false
    private var scrollingSmoothly = false

    private val selectionForwarder = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tabListener?.onTabSelected(tab, fromUser)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    init {
        addOnTabSelectedListener(selectionForwarder)
    }

    fun setListener(listener: TabSelectListener) {
        tabListener = listener
    }

    fun setMainScroll(smooth: Boolean) {
        smoothScroll = smooth
    }

    /** Selects the tab as the user's choice. */
    fun selectTab(index: Int) {
        fromUser = true
        getTabAt(index)?.select()
    }

    /** Selects the tab from code. */
    fun selectTabAt(position: Int) {
        fromUser = false
        getTabAt(position)?.select()
    }

    /** Drops all tabs and the selection listeners added with them. */
    fun resetTabs() {
        removeAllTabs()
        clearOnTabSelectedListeners()
        addOnTabSelectedListener(selectionForwarder)
    }

    override fun scrollTo(x: Int, y: Int) {
        if (smoothScroll && !scrollingSmoothly) {
            smoothScroll = false
            // smoothScrollTo may end in scrollTo for a short distance; that call scrolls directly.
            scrollingSmoothly = true
            smoothScrollTo(x, y)
            scrollingSmoothly = false
        } else {
            super.scrollTo(x, y)
        }
    }

    override fun setScrollPosition(position: Int, positionOffset: Float, updateSelectedText: Boolean) {
        // Called by TabLayout when a tab is selected with none current, e.g. tabs added again on
        // a rebind; that is not the user's doing.
        fromUser = false
        super.setScrollPosition(position, positionOffset, updateSelectedText)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            fromUser = true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        tabListener?.onTabSelected(l, fromUser)
    }
}
