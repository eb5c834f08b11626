/*
 * Lets the user drag an activity's content off one edge of the screen to close it, while the
 * previous screen is painted behind it. attachToActivity moves the decor view's first child into
 * this FrameLayout as contentView. Touches then go through onInterceptTouchEvent and onTouchEvent
 * to a ViewDragHelper, whose callback clamps the drag, turns the position into slideOffset and
 * capturedLeft/capturedTop, and notifies SlideListeners. onLayout places the content at the
 * captured offset, drawChild paints the previous screen from SlideBackManager and the edge
 * shadows, and computeScroll keeps settling frames coming. attachToActivity must run before any
 * drag or before smoothSlideClosed, because those paths dereference contentView with !!.
 */
package com.obnonia.bjissue.customview.slideback

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseActivity
import com.obnonia.bjissue.event.ActivityHolder
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.NoPreviousScreenEvent
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.web.activity.WebActivity
import com.obnonia.logger.log

/**
 * 滑動關閉頁面的佈局
 */
class SlideBackLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.a) : FrameLayout(context, attrs) {

    /**
     * Used in init as a speed in dp per second: at density 3 the minimum velocity is 600 * 3 =
     * 1800 px/s and the maximum is 3600.
     */
    private val DRAG_DISTANCE_DP = 600
    private val DEFAULT_SCRIM_COLOR = 0x99000000.toInt()
    /**
     * Scales shadowAlpha (0..1) to a Drawable alpha of 0..255.
     */
    private val MAX_ALPHA = 255

    /** 可滑動的邊緣（左、右、下或全部） */
    val EDGE_LEFT = 1
    /**
     * These are bit flags so they can be OR-ed together; EDGE_ALL is 1 or 2 or 8 = 11.
     */
    val EDGE_RIGHT = 2
    val EDGE_BOTTOM = 8
    val EDGE_ALL = EDGE_LEFT or EDGE_RIGHT or EDGE_BOTTOM

    /** 滑動狀態（空閒、拖動中、自動歸位中） */
    val STATE_IDLE = 0
    /**
     * drawChild compares viewDragState with a literal 0 (STATE_IDLE), and onViewPositionChanged
     * compares it with STATE_DRAGGING.
     */
    val STATE_DRAGGING = 1
    val STATE_SETTLING = 2

    /**
     * The fraction of the slide past which a release with no velocity closes the page, and at
     * which onSlideStart fires.
     */
    private val DEFAULT_SCROLL_THRESHOLD = 0.3f
    /**
     * Extra pixels added to the closing target, so that the shadow also leaves the screen.
     */
    private val SHADOW_MARGIN = 10
    /**
     * Maps the integer edge attribute 0..3 to a flag; any other attribute value makes the lookup
     * in init throw.
     */
    private val EDGE_FLAGS = intArrayOf(EDGE_LEFT, EDGE_RIGHT, EDGE_BOTTOM, EDGE_ALL)

    /**
     * Set in computeScroll to 1 - slideOffset, so the shadows fade as the page leaves.
     */
    private var shadowAlpha = 0f
    /**
     * While true, requestLayout calls from inside onLayout are swallowed.
     */
    private var layoutInProgress = false
    /**
     * True when the content is headed off-screen, or when capture was refused;
     * finishActivityIfNeeded finishes the activity only when it is true.
     */
    private var released = false
    /**
     * The edge of the current gesture; it chooses the offset formula, the clamp and the release
     * target.
     */
    private var currentEdge = 0
    private var finishing = false
    /**
     * Makes the manager removal in captureScreenshot happen at most once.
     */
    private var captured = false
    private var trackingEdge = 0
    private var shadowRight: Drawable? = null
    private var shadowBottom: Drawable? = null
    private var shadowLeft: Drawable? = null
    private var scrimColor = DEFAULT_SCRIM_COLOR
    private var activity: BaseActivity? = null
    private var contentView: View? = null
    /**
     * The previous screen's view, fetched lazily in drawPreviousScreen and cleared by
     * smoothSlideClosed so it is fetched again.
     */
    private var screenshotView: View? = null
    /**
     * Keyed by insertion index 0..n-1, which lets shouldInterceptTouch read it by key.
     */
    private var ignoredViews: SparseArray<View>? = null
    /**
     * 0 at rest and rising toward 1 as the content leaves, measured against the content size plus
     * the shadow size.
     */
    private var slideOffset = 0f
    /**
     * The last drag position; onLayout reuses it, so a relayout during a drag does not snap the
     * page back to 0.
     */
    private var capturedLeft = 0
    private var capturedTop = 0

    private var listeners: MutableList<SlideListener>? = null
    private var scrollThreshold: Float = DEFAULT_SCROLL_THRESHOLD
    private var gestureEnabled = true

    private val childHitRect = Rect()
    /**
     * Built with this layout as parent, so the callback and the helper share this layout's fields.
     */
    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, ViewDragCallback())

    init {
        // The styled attributes are read by index: 0 is the edge mode, 1 the edge size, and 2 to 4
        // the bottom, left and right shadows.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.SlideBackLayout, defStyleAttr, R.style.fp)

        // The default of -1 keeps the helper's own edge size when the attribute is absent.
        val leftEdgeSize = attributes.getDimensionPixelSize(1, -1)
        if (leftEdgeSize > 0) {
            setEdgeSize(leftEdgeSize)
        }
        setEdgeTrackingEnabled(EDGE_FLAGS[attributes.getInt(0, 0)])
        val shadowLeft = attributes.getResourceId(3, R.drawable.he)
        val shadowRight = attributes.getResourceId(4, R.drawable.he)
        val shadowBottom = attributes.getResourceId(2, R.drawable.he)
        setShadowResource(shadowLeft, EDGE_LEFT)
        setShadowResource(shadowRight, EDGE_RIGHT)
        setShadowResource(shadowBottom, EDGE_BOTTOM)
        // Recycled only after every attribute has been read.
        attributes.recycle()

        val density = resources.displayMetrics.density
        val minVel = DRAG_DISTANCE_DP * density
        dragHelper.setMinVelocity(minVel)
        dragHelper.setMaxVelocity(minVel * 2f)
    }

    /**
     * 設置頁面可滑動的邊界
     */
    fun setEdgeTrackingEnabled(mode: Int) {
        // Kept here as well, because tryCaptureView, drawShadows and smoothSlideClosed read the
        // local copy.
        trackingEdge = mode
        dragHelper.setEdgeTrackingEnabled(trackingEdge)
    }

    /**
     * 設置頁面可否滑動
     */
    fun setEnableGesture(enableGesture: Boolean) {
        // When false, both touch handlers return false and drawChild paints neither the previous
        // screen nor the shadows.
        this.gestureEnabled = enableGesture
    }

    /**
     * 設置頁面背後的陰影顏色
     */
    fun setScrimColor(color: Int) {
        this.scrimColor = color
        invalidate()
    }

    /**
     * 設置可以滑動的區域（邊際）
     */
    fun setEdgeSize(px: Int) {
        dragHelper.setEdgeSize(px)
    }

    /**
     * 添加頁面滑動監聽
     */
    fun addSlideListener(listener: SlideListener) {

        // The list is created on first use. onViewPositionChanged sets it back to null after
        // onSlideFinished, so a later call starts a new list.
        if (listeners == null) listeners = ArrayList()
        listeners!!.add(listener)
    }

    /**
     * 設置滑動關閉頁面的滑動距離百分比
     *
     * @param threshold 百分比
     */
    fun setScrollThresHold(threshold: Float) {

        // Both ends are excluded, so 0 and 1.0 are rejected.
        if (threshold >= 1.0f || threshold <= 0) {
            throw IllegalArgumentException("Threshold value should be between 0 and 1.0")
        }

        scrollThreshold = threshold
    }

    /**
     * 設置背景部影
     */
    fun setShadow(shadow: Drawable, edgeFlag: Int) {

        // The first matching bit wins, so EDGE_ALL sets only the left shadow.
        if (edgeFlag and EDGE_LEFT != 0) {
            shadowLeft = shadow
        } else if (edgeFlag and EDGE_RIGHT != 0) {
            shadowRight = shadow
        } else if (edgeFlag and EDGE_BOTTOM != 0) {
            shadowBottom = shadow
        }

        invalidate()
    }

    /**
     * 設置背景部影資源
     */
    fun setShadowResource(resId: Int, edgeFlag: Int) {

        val dra = resources.getDrawable(resId)
        setShadow(dra, edgeFlag)
    }

    /**
     * 將頁面滑出關閉
     */
    fun smoothSlideClosed() {
        // Throws if attachToActivity has not set contentView yet.
        val vw = contentView!!.width
        val vh = contentView!!.height
        var left = 0
        var top = 0

        // Edges are checked in the order left, right, bottom. Left moves right by the width; right
        // and bottom move off the negative side, including the shadow and margin: width 1080,
        // shadow 20, margin 10 gives -1110.
        if (trackingEdge and EDGE_LEFT != 0) {
            currentEdge = EDGE_LEFT
            left = vw
        } else if (trackingEdge and EDGE_RIGHT != 0) {
            currentEdge = EDGE_RIGHT
            left = -vw - shadowRight!!.intrinsicWidth - SHADOW_MARGIN
        } else if (trackingEdge and EDGE_BOTTOM != 0) {
            currentEdge = EDGE_BOTTOM
            top = -vh - shadowBottom!!.intrinsicHeight - SHADOW_MARGIN
        }

        screenshotView = null
        // Set before settling, so finishActivityIfNeeded can finish the page once the offset
        // passes 0.75.
        released = true
        dragHelper.settleCapturedViewAt(contentView!!, left, top)
        invalidate()
    }

    /**
     * 添加不響應滑動手勢的View
     */
    fun addIgnoredView(view: View) {

        // Created on first use with room for 3 views.
        val ignored = ignoredViews ?: SparseArray<View>(3).apply {
            ignoredViews = this
        }

        val size = ignored.size()

        // Duplicates are skipped; the new key equals the current size, so keys stay contiguous.
        if (ignored.indexOfValue(view)==-1){
            ignored.put(size, view)
        }

    }

    /**
     * 攔截事件
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Any exception from the helper counts as not intercepting, so the child keeps the touch.
        return if (!gestureEnabled) {
            false
        } else try {
            shouldInterceptTouch(event)
        } catch (e: Exception) {
            false
        }

    }

    private fun shouldInterceptTouch(event: MotionEvent): Boolean {
        val views = ignoredViews
        if (views == null || views.size() <= 0) {
            return dragHelper.shouldInterceptTouchEvent(event)
        }

        var isIgnore = false
        // Each ignored view's box is its position on screen plus its measured size, edges
        // included. A view at (100,200) sized 50x40 ignores a touch at raw (150,240).
        val size = ignoredViews!!.size()
        for (i in 0 until size) {
            val view = ignoredViews!![i]
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = left + view.measuredWidth
            val bottom = top + view.measuredHeight
            if (event.rawX <= right && event.rawX >= left && event.rawY <= bottom && event.rawY >= top) {
                isIgnore = true
                break
            }
        }

        // A touch inside an ignored view is never intercepted, so that view handles it.
        return if (isIgnore) false else dragHelper.shouldInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (!gestureEnabled) {
            false
        } else try {
            // Returns true after every handled event, so the layout keeps receiving the rest of
            // the gesture.
            dragHelper.processTouchEvent(event)
            true
        } catch (e: Exception) {
            false
        }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Only contentView is positioned, at the captured drag offset; super.onLayout is not
        // called.
        layoutInProgress = true
        if (contentView != null) {
            contentView!!.layout(capturedLeft,
                    capturedTop,
                    capturedLeft + contentView!!.measuredWidth,
                    capturedTop + contentView!!.measuredHeight)
        }

        layoutInProgress = false
    }

    override fun requestLayout() {
        if (!layoutInProgress) {
            super.requestLayout()
        }
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val isContentView = child == contentView
        // The previous screen is painted under the content only while the helper is not idle and
        // the page is less than 99% away.
        if (isContentView && dragHelper.viewDragState != 0 && slideOffset < 0.99 && gestureEnabled) {
            drawPreviousScreen(canvas, child)
        }

        val result = super.drawChild(canvas, child, drawingTime)
        // Shadows are drawn after the child so they sit on top of it.
        if (isContentView && dragHelper.viewDragState != 0 && gestureEnabled) {
            drawShadows(canvas, child)
        }

        return result
    }

    /**
     * 繪制背後頁面
     */
    private fun drawPreviousScreen(canvas: Canvas, child: View) {
        val save = canvas.save()
        // Moves the previous screen at one third of the content's speed. With width 1080 and
        // child.left 540 the shift is -180 and the clip right edge is (540+1080)/2 = 810; both use
        // integer division.
        val translationX = ((child.left - width) / 3).toFloat()
        canvas.translate(translationX, 0f)
        canvas.clipRect(0, 0, (child.left + width) / 2, child.bottom)

        if (screenshotView == null) {
            screenshotView = SlideBackManager.getPreviousView()
        }

        System.currentTimeMillis()
        try {
            if (screenshotView != null) {
                // 上一頁與當前頁屬同一頁面時，移除當前頁並重新獲取上一頁
                if (screenshotView!!.context == contentView!!.context) {

                    // Activities are matched by simple class name. For WebActivity the current
                    // view is removed only when AppPrefs.webCount is 1; any other activity is
                    // removed always.
                    if (contentView!!.context.javaClass.simpleName == WebActivity::class.java.simpleName) {
                        if (AppPrefs.webCount == 1) {
                            SlideBackManager.removeView(contentView!!)
                            screenshotView = SlideBackManager.getPreviousView()
                        }
                    } else {
                        SlideBackManager.removeView(contentView!!)
                        screenshotView = SlideBackManager.getPreviousView()
                    }
                    log("")
                }
                // Drawn only when the previous view belongs to another context, so the page never
                // paints itself behind itself.
                if (screenshotView!!.context != contentView!!.context) {
                    screenshotView!!.draw(canvas)
                }

            } else {

                // Posted on every frame that finds no previous view.
                EventBusHelper.postEvent(NoPreviousScreenEvent())

            }
        } catch (e: Exception) {
            // Errors are printed and the canvas is restored anyway, so the clip and translation
            // don't leak into later drawing.
            e.printStackTrace()
        }

        canvas.restoreToCount(save)
    }

    /**
     * 繪制背部影
     */
    private fun drawShadows(canvas: Canvas, child: View) {
        // Reuses a single Rect field instead of allocating one each frame.
        val childRect = childHitRect
        child.getHitRect(childRect)

        // Every enabled edge gets its shadow, so EDGE_ALL draws three. At slideOffset 0.4,
        // shadowAlpha is 0.6 and the alpha is 153.
        if (trackingEdge and EDGE_LEFT != 0) {
            shadowLeft!!.setBounds(childRect.left - shadowLeft!!.intrinsicWidth,
                    childRect.top,
                    childRect.left,
                    childRect.bottom)
            shadowLeft!!.alpha = (shadowAlpha * MAX_ALPHA).toInt()
            shadowLeft!!.draw(canvas)
        }

        if (trackingEdge and EDGE_RIGHT != 0) {
            shadowRight!!.setBounds(childRect.right,
                    childRect.top,
                    childRect.right + shadowRight!!.intrinsicWidth,
                    childRect.bottom)
            shadowRight!!.alpha = (shadowAlpha * MAX_ALPHA).toInt()
            shadowRight!!.draw(canvas)
        }

        if (trackingEdge and EDGE_BOTTOM != 0) {
            shadowBottom!!.setBounds(childRect.left,
                    childRect.bottom,
                    childRect.right,
                    childRect.bottom + shadowBottom!!.intrinsicHeight)
            shadowBottom!!.alpha = (shadowAlpha * MAX_ALPHA).toInt()
            shadowBottom!!.draw(canvas)
        }
    }

    fun attachToActivity(activity: BaseActivity) {

        this.activity = activity
        // The cast requires that the window's decor view already exists.
        val background = activity.window.peekDecorView() as ViewGroup
        // The decor's first child is moved into this layout with the R.color.iw background, and
        // this layout takes its place in the decor.
        val decorChild = background.getChildAt(0)
        decorChild?.let {
            background.removeView(decorChild)
            it.setBackgroundColor(resources.getColor(R.color.iw))
            addView(decorChild)
            setContentView(decorChild)
            background.addView(this)
        }

    }

    override fun computeScroll() {
        // Refreshed on each scroll pass from the latest offset, before drawing uses it.
        shadowAlpha = 1 - slideOffset
        // While the helper is still settling, another animation frame is requested.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * 設置主頁面
     *
     * @param view 從DecorView移入的內容View
     */
    private fun setContentView(view: View) {
        contentView = view
    }

    /**
     * 關閉Activity
     */
    private fun finishActivityIfNeeded() {
        // The 0.75 cutoff is fixed and does not depend on scrollThreshold.
        if (slideOffset > 0.75 && released) {
            if (activity != null && !activity!!.isFinishing) {
                activity!!.finish()
                // Turns off the exit transition, since the content has already slid away.
                activity!!.overridePendingTransition(0, 0)

                // releaseInstance needs API 21 or higher.
                if (Build.VERSION.SDK_INT >= 21) {
                    activity!!.releaseInstance()
                }
                finishing = true
                captureScreenshot()
            }
        }
    }

    /**
     * 發送頁面關閉事件，並從管理器中移除當前頁面
     */
    fun captureScreenshot() {
        // The ActivityHolder event is posted on every call, before the guard; the removal below
        // happens only once, and only while gestures are enabled.
        EventBusHelper.postEvent(ActivityHolder(activity!!))
        if (activity != null && activity!!.window != null && !captured && gestureEnabled) {
            val background = activity!!.window.peekDecorView() as? ViewGroup
            val decorChild = background?.getChildAt(0) as? ViewGroup
            SlideBackManager.removeView(decorChild)
            captured = true
        }
    }

    private inner class ViewDragCallback : ViewDragHelper.DragCallback() {

        /**
         * Arms onSlideStart. It is set on an edge touch or while below the threshold, and cleared
         * when onSlideStart fires, so the callback fires once each time the threshold is crossed.
         */
        private var dragStarted: Boolean = false

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {

            // Checks the pointer against all tracked edges at once, then the when picks the first
            // single edge touched, in the order left, right, bottom.
            val edgeIsLocked = dragHelper.isEdgeTouched(trackingEdge, pointerId)
            if (edgeIsLocked) {
                when {
                    dragHelper.isEdgeTouched(EDGE_LEFT, pointerId) -> currentEdge = EDGE_LEFT
                    dragHelper.isEdgeTouched(EDGE_RIGHT, pointerId) -> currentEdge = EDGE_RIGHT
                    dragHelper.isEdgeTouched(EDGE_BOTTOM, pointerId) -> currentEdge = EDGE_BOTTOM
                }
                listeners?.apply {
                    for (listener in this) {
                        listener.onEdgeTouched(currentEdge)
                    }
                }
                dragStarted = true
            }

            // Horizontal modes refuse capture while edge flag 2 is touching, and bottom-only mode
            // while flag 1 is touching. EDGE_ALL always allows it, and any other combination
            // leaves dir false.
            var dir = false
            when (trackingEdge) {
                EDGE_LEFT, EDGE_RIGHT -> dir = !dragHelper.isEdgeTouching(2, pointerId)
                EDGE_BOTTOM -> dir = !dragHelper.isEdgeTouching(1, pointerId)
                EDGE_ALL -> dir = true
            }

            // A refused capture sets released to true and returns false, so no drag starts.
            if (edgeIsLocked && dir) {
                released = false
            } else {
                released = true
                return false
            }
            return true
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            // Nonzero only when left or right tracking is on; EDGE_ALL gives 3.
            return trackingEdge and (EDGE_LEFT or EDGE_RIGHT)
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return trackingEdge and EDGE_BOTTOM
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            if (currentEdge and EDGE_LEFT != 0) {
                // Width 1080, shadow 20, left 550 gives 550 / 1100 = 0.5.
                slideOffset = Math.abs(left / (contentView!!.width + shadowLeft!!.intrinsicWidth).toFloat())
            } else if (currentEdge and EDGE_RIGHT != 0) {
                slideOffset = Math.abs(left / (contentView!!.width + shadowRight!!.intrinsicWidth).toFloat())
            } else if (currentEdge and EDGE_BOTTOM != 0) {
                slideOffset = Math.abs(top / (contentView!!.height + shadowBottom!!.intrinsicHeight).toFloat())
            }
            capturedLeft = left
            capturedTop = top
            invalidate()

            if (slideOffset < scrollThreshold && !dragStarted) {
                dragStarted = true
            }

            listeners?.apply {
                // onSlideStart fires only during an active drag, once the offset reaches the
                // threshold.
                if (isNotEmpty() && dragHelper.viewDragState == STATE_DRAGGING && slideOffset >= scrollThreshold && dragStarted) {
                    dragStarted = false
                    for (listener in this) {
                        listener.onSlideStart()
                    }
                }
            }

            // Past 90% of the screen width (972 of 1080), or of the height for a bottom slide,
            // onSlideFinished fires. The listeners are then dropped, so it fires at most once and
            // later callbacks stop.
            if (Math.abs(left).toFloat() / AppPrefs.screenWidth > 0.9 || Math.abs(top).toFloat() / height > 0.9) {
                listeners?.apply {
                    for (listener in this) {
                        listener.onSlideFinished()
                    }
                }
                listeners = null
            }
            // Called on every move, so the activity finishes as soon as a released page passes
            // 0.75.
            finishActivityIfNeeded()
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val childWidth = releasedChild.width
            val childHeight = releasedChild.height
            var left = 0
            var top = 0

            if (currentEdge and EDGE_LEFT != 0) {
                // Closes on a rightward fling, or on zero velocity past the threshold: with
                // threshold 0.3, offset 0.4 and xvel 0 the target is childWidth; otherwise it goes
                // back to 0.
                left = if (xvel > 0 || xvel == 0f && slideOffset > scrollThreshold) childWidth else 0
            } else if (currentEdge and EDGE_RIGHT != 0) {
                left = if (xvel < 0 || xvel == 0f && slideOffset > scrollThreshold) -(childWidth + shadowLeft!!.intrinsicWidth + SHADOW_MARGIN) else 0
            } else if (currentEdge and EDGE_BOTTOM != 0) {
                if (yvel < 0 || yvel == 0f && slideOffset > scrollThreshold) {
                    top = -(childHeight + shadowBottom!!.intrinsicHeight + SHADOW_MARGIN)
                }
            }

            // True only when the target is off-screen, so snapping back never finishes the
            // activity.
            released = left != 0 || top != 0
            dragHelper.smoothSlideViewTo(left, top)
            invalidate()

            // onSlideReleased fires past the threshold or on any positive horizontal velocity.
            if (slideOffset >= scrollThreshold || xvel > 0) {
                listeners?.apply {
                    for (listener in this) {
                        listener.onSlideReleased()
                    }
                }
            }
            finishActivityIfNeeded()
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            var result = 0
            if (currentEdge and EDGE_LEFT != 0) {
                // Left drags are limited to [0, width] and right drags to [-width, 0]; a left-edge
                // request of -50 gives 0. Other edges stay at 0.
                result = Math.min(child.width, Math.max(left, 0))
            } else if (currentEdge and EDGE_RIGHT != 0) {
                result = Math.min(0, Math.max(left, -child.width))
            }
            return result
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            var result = 0
            if (currentEdge and EDGE_BOTTOM != 0) {
                // Bottom drags are limited to [-height, 0]; every other edge stays vertically at
                // 0.
                result = Math.min(0, Math.max(top, -child.height))
            }
            return result
        }

        override fun onViewDragStateChanged(state: Int) {
            super.onViewDragStateChanged(state)
            // Reports each helper state change with the current offset to every listener.
            listeners?.apply {
                if (isNotEmpty()) {
                    for (listener in this) {
                        listener.onSlideStateChanged(state, slideOffset)
                    }
                }
            }
        }
    }

    /**
     * 滑動狀態監聽器接口
     */
    interface SlideListener {

        /**
         * Fires once the drag offset reaches the scroll threshold.
         */
        fun onSlideStart()

        /**
         * Receives the single edge flag chosen in tryCaptureView.
         */
        fun onEdgeTouched(edgeFlag: Int)

        fun onSlideStateChanged(state: Int, scrollPercent: Float)

        /**
         * Fires on release past the threshold or with positive horizontal velocity.
         */
        fun onSlideReleased()

        /**
         * Fires once, past 90% of the width or height; the listener list is then dropped.
         */
        fun onSlideFinished()
    }
}
