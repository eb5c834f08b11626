/*
 * Lets the user drag the layout's first child up, down or sideways within the padding to dismiss a
 * full-screen image. A ViewDragHelper callback measures how far the child has moved from the
 * position saved in onLayout and fades the background from black to transparent as it moves away.
 * On release the child either settles back to that position or is flung off an edge. Once the
 * child is fully off an edge, the hosting Activity finishes.
 */
package com.obnonia.bjissue.customview

import android.animation.ArgbEvaluator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.support.v4.view.ViewCompat
import android.support.v4.widget.ViewDragHelper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import kotlin.math.abs

/**
 * 图片下拉关闭滑动自定义View
 */
class ImageDragLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private var draggableView : View?=null
    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, DragCallback())
    private val colorEvaluator = ArgbEvaluator()
    private var dragProgress = 0F
    private var deltaY = 0
    private val originPoint = Point()
    /**
     * This is 1 when the child has passed the dismiss threshold for its current drag direction and
     * 0 otherwise; onViewReleased uses it to choose where the child settles.
     */
    private var releaseAction = 0

    private inner class DragCallback : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = child === draggableView

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // This keeps the child's left edge between paddingLeft and width minus the child's
            // width minus paddingLeft.
            return Math.min(Math.max(left, paddingLeft), width - draggableView!!.width - paddingLeft)
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            return top
        }

        override fun getViewVerticalDragRange(child: View): Int {
            // A nonzero range lets the helper treat a vertical move past touch slop as a drag of
            // this child.
            return measuredHeight - child.measuredHeight
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            return measuredWidth - child.measuredWidth
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            if (releaseAction == 0) {
                dragHelper.settleCapturedViewAt(originPoint.x,originPoint.y)
            }else{
                // The direction comes from the last dy seen, so a drag that ends moving down
                // leaves through the bottom and any other drag leaves above the top.
                if(deltaY>0){
                    dragHelper.settleCapturedViewAt(originPoint.x,bottom)
                }else{
                    dragHelper.settleCapturedViewAt(originPoint.x,-releasedChild.measuredHeight)
                }
            }
            // The redraw makes computeScroll start stepping the settle animation.
            invalidate()
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            deltaY=dy
            releaseAction = if (dy > 0) {
                // The threshold is 2/5 of the space below the child's original bottom. With bottom
                // 1000, origin y 200 and height 400, the threshold is 160, so a downward release
                // dismisses once the child's top passes 440.
                val releaseThreshold = ((bottom - (originPoint.y + changedView.measuredHeight)) * 2) / 5
                if (changedView.bottom > bottom - releaseThreshold) 1 else 0
            } else {
                // An upward drag dismisses once top rises above 2/5 of the original top; with
                // origin y 200 that is 80.
                if (top < (originPoint.y * 2) / 5) 1 else 0
            }
            // Progress is 1 at the origin and falls to 0 when the child is fully above the top or
            // its top reaches bottom.
            if(top <= originPoint.y){
                val howMuchLeft = (changedView.measuredHeight+top).toFloat()
                dragProgress =abs(howMuchLeft / (originPoint.y+ changedView.measuredHeight))
            }else if(top > originPoint.y){
                val howMuchLeft = (bottom-top).toFloat()
                dragProgress = abs(howMuchLeft / (bottom - originPoint.y))
            }

            // At progress 1 the background is black, and it becomes transparent as progress nears
            // 0.
            val toColorValue = colorEvaluator.evaluate(1f - dragProgress, Color.BLACK, Color.TRANSPARENT) as Int
            setBackgroundColor(toColorValue)

            if (top >= bottom || top <= -changedView.measuredHeight) {
                // This cast requires the layout to be inflated with an Activity context.
                val activity = context as Activity
                if (!activity.isFinishing) {
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                }
            }
        }

        override fun onViewDragStateChanged(state: Int) {
            super.onViewDragStateChanged(state)
        }
    }

    init {
        // The minimum fling velocity is 400 dp per second, converted to pixels.
        dragHelper.setMinVelocity(400 * resources.displayMetrics.density)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only the first child can be dragged; onLayout dereferences it, so the layout needs at
        // least one child.
        draggableView = getChildAt(0)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            dragHelper.processTouchEvent(event)
            // Returning true keeps this layout receiving the rest of the gesture.
            return true
        } catch (e: Exception) {
        }

        return false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        try {
            return dragHelper.shouldInterceptTouchEvent(event)
        } catch (e: Exception) {
        }

        return false
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The origin is recorded after every layout pass, and the settle targets and thresholds
        // are measured from it.
        originPoint.x = draggableView!!.left
        originPoint.y = draggableView!!.top
    }
}
