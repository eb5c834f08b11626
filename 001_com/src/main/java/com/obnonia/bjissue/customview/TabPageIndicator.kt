/*
 * Keeps a horizontally scrolling strip of text tabs in step with a ViewPager. setViewPager
 * registers the indicator itself, which passes page events on to an optional outside listener, and
 * a TabPageChangeListener, then populateTabs builds one TabView per adapter page. While the user
 * swipes, the listener fades the colours of the two adjacent tabs and scrolls the strip by the
 * page offset; when a page is selected it recolours and resizes the tabs. The shared silentUpdate
 * flag is set by tab clicks and setPositionWithoutColor, turns off the swipe fade, makes
 * onPageSelected call setCurrentItem, and is cleared when the scroll state returns to idle.
 * setViewPager must run before any call that reads mViewPager.
 */
package com.obnonia.bjissue.customview

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.support.annotation.AttrRes
import android.support.v4.view.ViewCompat
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.obnonia.bjissue.R
import com.obnonia.bjissue.listener.ViewPagerListener
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.SkinHelper
import java.lang.ref.WeakReference

/**
 * 自定义Indicator viewpager指示器
 */
class TabPageIndicator @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, @AttrRes defStyle: Int = R.attr.p2) : HorizontalScrollView(context, attributeSet, defStyle), ViewPagerListener {
    /**
     * Outside listener that receives every ViewPager callback this indicator gets; while it is
     * null the callbacks are dropped.
     */
    private var onPageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Assigned only in setViewPager. Reading it earlier throws; setCurrentItem catches and prints
     * that, while populateTabs and tab clicks do not.
     */
    private lateinit var mViewPager: ViewPager

    /** 滚动任务 */
    private var pendingScrollTask: Runnable? = null

    /** 是否自己刷新 */
    private var silentUpdate: Boolean = false

    /** 页面滚动偏移 */
    private var indicatorOffset: Float = 0.toFloat()

    /** 显示第几个View */
    private var indicatorPosition: Int = 0

    /**
     * Caps its own width: when mMaxTabWidth is positive and smaller than the natural width, the
     * tab is measured again at exactly that width. For example, a cap of 400 and a natural width
     * of 520 give 400, while a cap of -1 leaves the tab unchanged.
     */
    private inner class TabView(context: Context) : MyTextView(context, null, R.attr.p1) {
        var tabIndex: Int = 0

        public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val oldWidth = measuredWidth
            if (mMaxTabWidth in 1..oldWidth - 1) {
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(mMaxTabWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec)
            }
        }
    }

    /**
     * Reaches the indicator only through a WeakReference, so the ViewPager's listener list does
     * not keep the view alive; each callback returns early once the view is gone.
     */
    class TabPageChangeListener(tabLayout: TabPageIndicator) : ViewPager.OnPageChangeListener {

        private val indicatorRef: WeakReference<TabPageIndicator> = WeakReference(tabLayout)
        private var previousPosition = 0
        private var currentPosition = 0

        /**
         * The argument is the ViewPager scroll state, not a page: 0 idle, 1 dragging, 2 settling.
         * The listener remembers the last two states, and reaching idle ends a silent update.
         */
        override fun onPageScrollStateChanged(position: Int) {
            previousPosition = currentPosition
            currentPosition = position
            if (position == 0) {
                val indicator = indicatorRef.get()
                indicator?.silentUpdate = false
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val indicator = indicatorRef.get() ?: return
            indicator.indicatorOffset = positionOffset
            indicator.indicatorPosition = position

            // This is false only when the pager is settling without a drag just before it, as in a
            // programmatic page change. It is passed to scrollToOffset as its animate argument.
            val scrollToTarget = currentPosition != 2 || previousPosition == 1
            // The colour fade runs only for real swipes with a positive offset. Silent moves skip
            // it and let onPageSelected and setCurrentItem set the final colours.
            if (positionOffset > 0 && !indicator.silentUpdate) {
                val selectedTab = indicator.mTabLayout.getChildAt(position) as? TabView ?: return
                val nextTab = indicator.mTabLayout.getChildAt(position + 1) as? TabView ?: return

                var colorTarget: Int
                // Past halfway, the target comes from the current tab's title, otherwise from the
                // next tab's. At offset f the current tab moves f of the way from primary toward
                // the target and the next tab 1-f of the way. At f = 0.25 the current tab is 25%
                // toward the target and the next tab is 75% toward it.
                if (positionOffset > 0.5) {
                    colorTarget = if (selectedTab.text == AppPrefs.dynaTitle && !TextUtils.isEmpty(AppPrefs.dynaTitleColor)) {
                        // The stored colour is hex without '#'. Color.parseColor throws
                        // IllegalArgumentException on a malformed value.
                        Color.parseColor("#" + AppPrefs.dynaTitleColor)
                    } else {
                        SkinHelper.getSecondaryTextColor()
                    }
                } else {
                    colorTarget = if (nextTab.text == AppPrefs.dynaTitle && !TextUtils.isEmpty(AppPrefs.dynaTitleColor)) {
                        Color.parseColor("#" + AppPrefs.dynaTitleColor)
                    } else {
                        SkinHelper.getSecondaryTextColor()
                    }
                }
                val evaluator = ArgbEvaluator()
                val selectedTabColor = evaluator.evaluate(positionOffset, SkinHelper.getPrimaryTextColor(), colorTarget) as Int
                val nextTabColor = evaluator.evaluate(1 - positionOffset, SkinHelper.getPrimaryTextColor(), colorTarget) as Int
                selectedTab.setTextColor(selectedTabColor)
                nextTab.setTextColor(nextTabColor)
            }

            // Redraw and scroll happen on every scroll event, silent or not, so the strip follows
            // the pager.
            indicator.invalidate()
            indicator.scrollToOffset(position, positionOffset, scrollToTarget)
        }

        /**
         * The argument is the newly selected page index. A repeat of the current index returns
         * early, so colours set during the swipe are not reset.
         */
        override fun onPageSelected(state: Int) {
            val indicator = indicatorRef.get() ?: return
            if (indicator.mSelectedTabIndex == state) {
                return
            }
            indicator.setPositionColor(state)
            indicator.setTabTextSize(state)
            indicator.mSelectedTabIndex = state
            if (indicator.silentUpdate) {
                indicator.setCurrentItem(state)
            }
        }
    }

    private inner class MyTabClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val tabView = v as TabView
            val oldSelected = mViewPager.currentItem
            val newSelected = tabView.tabIndex
            // Only a real page change starts a silent update. Tapping the tab that is already
            // selected reports onTabReselected instead.
            if (oldSelected != newSelected) {
                silentUpdate = true
            }
            mViewPager.currentItem = newSelected
            val reselectedListener = tabReselectedListener
            if (oldSelected == newSelected && reselectedListener != null) {
                reselectedListener.onTabReselected(newSelected)
            }
        }
    }


    /**
     * Set in onMeasure; -1 turns the TabView width cap off.
     */
    protected var mMaxTabWidth: Int = 0
    /** 当前选中的tab */
    protected var mSelectedTabIndex: Int = 0


    private val mTabClickListener: MyTabClickListener
    var maxRightX = AppPrefs.screenWidth
    var mTabLayout: TabStripLayout

    /**
     * Sizes in sp that setTabTextSize gives to the selected tab and to the previous tab.
     */
    private val textSizeNormal = 18f
    private val textSizeSelected = 19f
    private val textSizeMinor = 13f
    private var mTabTextMode: Int = 0
    /**
     * Index of the tab that last received the selected text size.
     */
    private var mLastTextSizeIndex: Int = 0
    private var mSelectedTab: TabView? = null
    //上一个选中的文本
    private var mPreviousTab: TabView? = null

    private var tabReselectedListener: OnTabReselectedListener? = null

    init {

        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        mTabLayout = TabStripLayout(context, R.attr.p2)
        mTabClickListener = MyTabClickListener()

        addView(mTabLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setOnTabReselectedListener(listener: OnTabReselectedListener) {
        tabReselectedListener = listener
    }

    /**
     * Sets the tab width cap: half the width for two tabs and 40% for more. A width of 1080 with
     * three tabs gives 432. One tab, or an UNSPECIFIED width, gives -1.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val lockedExpanded = widthMode == View.MeasureSpec.EXACTLY
        // Left off so the strip keeps its children's natural width and can scroll past the view.
        isFillViewport = false

        val childCount = mTabLayout.childCount
        mMaxTabWidth = if (childCount > 1 && (widthMode == View.MeasureSpec.EXACTLY || widthMode == View.MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                (0.4f * View.MeasureSpec.getSize(widthMeasureSpec)).toInt()
            } else {
                View.MeasureSpec.getSize(widthMeasureSpec) / 2
            }
        } else {
            -1
        }

        val oldWidth = measuredWidth
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val newWidth = measuredWidth

        // After a change in exact width the selected tab is centred again.
        if (lockedExpanded && oldWidth != newWidth) {
            // Recenter the tab display if we're at a new (scrollable) size.
            setCurrentItem(mSelectedTabIndex)
        }
    }


    /**
     * The scroll is posted so that it runs after layout has placed the children. A pending task is
     * removed first, so only the newest target applies. The target is left - (width - childWidth)
     * / 2: a tab at left 600 and 200 wide in a 1000-wide view gives 200.
     */
    fun scrollToTab(tabIndex: Int) {
        val tabStrip = mTabLayout
        val selectedChild = tabStrip.getChildAt(tabIndex)
        if (pendingScrollTask != null) {
            removeCallbacks(pendingScrollTask)
        }
        pendingScrollTask = Runnable {
            val scrollPos: Int
            val prevChild = mTabLayout.getChildAt(tabIndex)
            if (selectedChild != null && prevChild != null) {
                scrollPos = selectedChild.left - (width - selectedChild.width) / 2
                smoothScrollTo(scrollPos, 0)
            }
            pendingScrollTask = null
        }
        post(pendingScrollTask!!)
    }

    /**
     * A task still pending is posted again on attach and removed on detach.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (pendingScrollTask != null) {
            post(pendingScrollTask!!)
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (pendingScrollTask != null) {
            removeCallbacks(pendingScrollTask)
        }
    }

    /**
     * The stored index is what a click sends to the ViewPager. A non-zero icon resource is drawn
     * at the start of the text.
     */
    private fun addTab(index: Int, text: CharSequence, iconResId: Int) {

        val tabView = TabView(context)
        tabView.tabIndex = index
        tabView.isFocusable = true
        tabView.setOnClickListener(mTabClickListener)
        tabView.text = text

        if (iconResId != 0) {
            tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0)
        }

        mTabLayout.addView(tabView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }


    /**
     * Each ViewPager callback is only passed on to the outside listener.
     */
    override fun onPageScrollStateChanged(state: Int) {
        if (onPageChangeListener != null) {
            onPageChangeListener!!.onPageScrollStateChanged(state)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (onPageChangeListener != null) {
            onPageChangeListener!!.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    override fun onPageSelected(position: Int) {
        if (onPageChangeListener != null) {
            onPageChangeListener!!.onPageSelected(position)
        }
    }


    /**
     * Runs when the position changes, or when both values are 0, which covers a fresh
     * populateTabs. The selected tab gets 19sp and the previous one 18sp, but both get 18sp when
     * mTabTextMode is 518400. A missing child makes the cast throw.
     */
    private fun setTabTextSize(position: Int) {
        if (position != mLastTextSizeIndex || position == mLastTextSizeIndex && mLastTextSizeIndex == 0) {
            mPreviousTab = mTabLayout.getChildAt(mLastTextSizeIndex) as TabView
            mSelectedTab = mTabLayout.getChildAt(position) as TabView
            if (mTabTextMode != 518400) {
                mSelectedTab!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSelected)
                mPreviousTab!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeNormal)
            } else {
                mSelectedTab!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeNormal)
                mPreviousTab!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeNormal)
            }
            mLastTextSizeIndex = position
        }

    }


    interface OnTabReselectedListener {
        fun onTabReselected(position: Int)
    }


    /**
     * Rebuilds every tab from the adapter and does nothing when there is no adapter. A null title
     * becomes "". The icon comes from scaleOffset when the adapter is an OffsetScaler, and is 0
     * (no icon) otherwise.
     */
    override fun populateTabs() {
        val adapter = mViewPager.adapter ?: return

        mTabLayout.removeAllViews()
        // The tabs are new, so none carries the selected size yet.
        mLastTextSizeIndex = 0
        val myPageOffsetScaler = if (adapter is OffsetScaler) adapter as OffsetScaler? else null
        val tabCount = adapter.count
        for (i in 0 until tabCount) {
            var title = adapter.getPageTitle(i)
            if (title == null) {
                title = ""
            }
            val iconResId = if (myPageOffsetScaler != null) myPageOffsetScaler.scaleOffset(i) else 0
            addTab(i, title, iconResId)
        }
        // Keeps the selection in range: index 5 with 3 tabs becomes 2, and with 0 tabs it becomes
        // 0.
        if (mSelectedTabIndex >= tabCount) {
            mSelectedTabIndex = maxOf(tabCount - 1, 0)
        }
        setCurrentItem(mSelectedTabIndex)
        requestLayout()
    }

    /**
     * Order: record the index, move the pager, recolour, scroll, then resize. Any exception is
     * printed instead of thrown.
     */
    override fun setCurrentItem(item: Int) {
        try {
            mSelectedTabIndex = item
            mViewPager.currentItem = item
            setPositionColor(item)
            scrollToTab(item)
            setTabTextSize(item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The selected tab gets the primary colour. Any other tab gets the dynaTitle colour when its
     * title matches AppPrefs.dynaTitle and a colour is set, and the secondary colour otherwise.
     */
    private fun setPositionColor(position: Int) {
        val count = mTabLayout.childCount
        val secondaryTextColor = SkinHelper.getSecondaryTextColor()
        val primaryTextColor = SkinHelper.getPrimaryTextColor()
        for (i in 0 until count) {
            val childView = mTabLayout.getChildAt(i) as? TabView
            if (i == position) {
                if (childView != null) {
                    childView.setTextColor(primaryTextColor)
                }
            } else {
                val adapter = mViewPager.adapter!!
                if (adapter.getPageTitle(i) == AppPrefs.dynaTitle && !TextUtils.isEmpty(AppPrefs.dynaTitleColor)) {
                    childView?.setTextColor(Color.parseColor("#" + AppPrefs.dynaTitleColor))
                } else {
                    childView?.setTextColor(secondaryTextColor)
                }
            }
        }
        requestLayout()
    }

    override fun setViewPager(view: ViewPager) {
        this.mViewPager = view
        // Removing this listener first stops it from being registered twice when setViewPager is
        // called again with the same pager.
        mViewPager.removeOnPageChangeListener(this)
        // A ViewPager without an adapter is rejected with IllegalStateException before this or a
        // TabPageChangeListener is registered.
        view.adapter ?: throw IllegalStateException("ViewPager does not have adapter instance.")
        view.addOnPageChangeListener(this)
        view.addOnPageChangeListener(TabPageChangeListener(this@TabPageIndicator))
        populateTabs()
    }

    override fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        onPageChangeListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * Skips the scroll when the rounded position is outside the tabs. Position 2 at offset 0.6
     * rounds to 3, which needs at least 4 tabs. The scroll is applied at once with scrollTo.
     */
    fun scrollToOffset(position: Int, positionOffset: Float, animate: Boolean) {
        val roundPos = Math.round(position + positionOffset)
        if (roundPos < 0 || roundPos >= mTabLayout.childCount) {
            return
        }
        val newScrollX = getScrollXForPosition(position, positionOffset)
        scrollTo(newScrollX, 0)
    }

    /**
     * Applies pager position, colours, scroll and text size again for the stored index.
     */
    fun refreshSelection() {
        setCurrentItem(mSelectedTabIndex)
    }

    fun setPositionWithoutColor(pos: Int) {
        // silentUpdate stays set until a callback reports position 0, so it is set only when the
        // page changes.
        if (pos != mSelectedTabIndex) silentUpdate = true
        setCurrentItem(pos)
    }

    /**
     * Marks only the child at the index as selected and clears all the others. An index at or past
     * the tab count changes nothing.
     */
    private fun setSelectedTabView(`val`: Int) {
        val tabCount = mTabLayout.childCount
        if (`val` < tabCount) {
            run {
                var value = 0
                while (value < tabCount) {
                    val child = mTabLayout.getChildAt(value)
                    val isSelected = value == `val`
                    if (isSelected) {
                        mSelectedTabIndex = `val`
                    }
                    child.isSelected = isSelected
                    value++
                }
            }
        }
    }

    private fun getScrollXForPosition(position: Int, positionOffset: Float): Int {
        val selectedChild = mTabLayout.getChildAt(position)
        // The last tab has no next tab, so nextWidth is 0.
        val nextChild = if (position + 1 < mTabLayout.childCount) mTabLayout.getChildAt(position + 1) else null
        val selectedWidth = if (selectedChild != null) selectedChild.width else 0
        val nextWidth = if (nextChild != null) nextChild.width else 0
        // Centres the current tab, then shifts by half the two tabs' combined width times the
        // offset: tabs 200 and 300 wide at 0.4 shift 100px; the sign flips for a right-to-left
        // layout.
        val scrollBase = selectedChild!!.left + selectedWidth / 2 - width / 2

        val offsetForNextItem = ((selectedWidth + nextWidth).toFloat() * 0.5f * positionOffset).toInt()
        return if (ViewCompat.getLayoutDirection(this) == 0) {
            scrollBase + offsetForNextItem
        } else scrollBase - offsetForNextItem

    }
}
