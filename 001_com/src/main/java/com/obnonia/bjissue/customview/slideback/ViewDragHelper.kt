package com.obnonia.bjissue.customview.slideback

import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.support.v4.widget.ViewDragHelper as SupportDragHelper

/**
 * The drag helper of SlideBackLayout: the support ViewDragHelper with an adjustable edge size
 * (which edges a pointer went down on is worked out here) and a cap on the release velocity.
 */
class ViewDragHelper private constructor(parent: ViewGroup, private val callback: DragCallback) {

    /** What the layout implements; the same callbacks as the support helper's Callback. */
    abstract class DragCallback {
        abstract fun tryCaptureView(child: View, pointerId: Int): Boolean
        open fun getViewHorizontalDragRange(child: View): Int = 0
        open fun getViewVerticalDragRange(child: View): Int = 0
        open fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {}
        open fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {}
        open fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = 0
        open fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = 0
        open fun onViewDragStateChanged(state: Int) {}
    }

    private val parentView = parent
    private var maxVelocity = Float.MAX_VALUE
    /** Edges (EDGE_* flags) each pointer went down on, by pointer id. */
    private val edgesAtDown = SparseIntArray()

    private val helper: SupportDragHelper = SupportDragHelper.create(parent, object : SupportDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = callback.tryCaptureView(child, pointerId)
        override fun getViewHorizontalDragRange(child: View) = callback.getViewHorizontalDragRange(child)
        override fun getViewVerticalDragRange(child: View) = callback.getViewVerticalDragRange(child)
        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) =
                callback.onViewPositionChanged(changedView, left, top, dx, dy)
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) =
                callback.onViewReleased(releasedChild, xvel.coerceIn(-maxVelocity, maxVelocity), yvel.coerceIn(-maxVelocity, maxVelocity))
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = callback.clampViewPositionHorizontal(child, left, dx)
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = callback.clampViewPositionVertical(child, top, dy)
        override fun onViewDragStateChanged(state: Int) = callback.onViewDragStateChanged(state)
    })

    private var edgeSize = helper.edgeSize

    val viewDragState: Int
        get() = helper.viewDragState

    fun setMinVelocity(minVel: Float) = helper.setMinVelocity(minVel)

    fun setMaxVelocity(maxVel: Float) {
        maxVelocity = maxVel
    }

    fun setEdgeTrackingEnabled(edgeFlags: Int) = helper.setEdgeTrackingEnabled(edgeFlags)

    fun setEdgeSize(px: Int) {
        edgeSize = px
    }

    /** Whether the pointer went down on any of the given edges. */
    fun isEdgeTouched(edges: Int, pointerId: Int): Boolean = edgesAtDown.get(pointerId) and edges != 0

    /** Whether the pointer has moved past the touch slop in the given directions (1 horizontal, 2 vertical). */
    fun isEdgeTouching(directions: Int, pointerId: Int): Boolean = helper.checkTouchSlop(directions, pointerId)

    /** Animates the view to the position, whether or not it is captured. */
    fun settleCapturedViewAt(child: View, left: Int, top: Int): Boolean = helper.smoothSlideViewTo(child, left, top)

    /** Animates the captured view to the position after a release. */
    fun smoothSlideViewTo(left: Int, top: Int): Boolean = helper.settleCapturedViewAt(left, top)

    fun continueSettling(deferCallbacks: Boolean): Boolean = helper.continueSettling(deferCallbacks)

    fun shouldInterceptTouchEvent(event: MotionEvent): Boolean {
        trackEdges(event)
        return helper.shouldInterceptTouchEvent(event)
    }

    fun processTouchEvent(event: MotionEvent) {
        trackEdges(event)
        helper.processTouchEvent(event)
    }

    private fun trackEdges(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                val index = event.actionIndex
                val x = event.getX(index)
                val y = event.getY(index)
                var edges = 0
                if (x < edgeSize) edges = edges or SupportDragHelper.EDGE_LEFT
                if (y < edgeSize) edges = edges or SupportDragHelper.EDGE_TOP
                if (x > parentView.width - edgeSize) edges = edges or SupportDragHelper.EDGE_RIGHT
                if (y > parentView.height - edgeSize) edges = edges or SupportDragHelper.EDGE_BOTTOM
                if (event.actionMasked == MotionEvent.ACTION_DOWN) edgesAtDown.clear()
                edgesAtDown.put(event.getPointerId(index), edges)
            }
            MotionEvent.ACTION_POINTER_UP -> edgesAtDown.delete(event.getPointerId(event.actionIndex))
        }
    }

    companion object {
        fun create(parent: ViewGroup, callback: DragCallback): ViewDragHelper = ViewDragHelper(parent, callback)
    }
}
