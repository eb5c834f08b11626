/*
 * Turns touch input into a zoom matrix over an image fitted to the view. Each event goes first to
 * the scale detector and then to the gesture detector. Pinches and double taps change scale and
 * zoom together. Scrolls pan the image while zoomed, or add to the downward pull while unzoomed.
 * applyZoom turns scale and zoom into the matrix that is shown. The pull total is reset on each
 * finger down and checked on lift, so pull from an earlier gesture never carries over.
 */
package com.obnonia.bjissue.customview.photoview

import android.app.Activity
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.obnonia.bjissue.customview.MyImageView

/**
 * An image that zooms with two fingers (or a double tap), pans while zoomed, and reports a
 * single tap as a click. With drag-finish on, pulling the unzoomed image down far enough closes
 * the activity that shows it.
 */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MyImageView(context, attrs) {

    /**
     * The gesture transform in view pixels, applied after the fit in applyZoom and kept in step
     * with scale.
     */
    private val zoom = Matrix()
    /**
     * Current zoom factor, kept between MIN_SCALE and MAX_SCALE; 1 means fitted and unzoomed.
     */
    private var scale = 1f
    private var dragFinishEnable = true
    /**
     * Downward finger travel in pixels since the last ACTION_DOWN, counted only while unzoomed.
     */
    private var pulledDown = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The factor is worked back from the clamped result so scale cannot leave its range:
            // at scale 3 a pinch factor of 2 gives 6, which is clamped to 4, so the factor applied
            // is 4/3.
            val factor = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE) / scale
            scale *= factor
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            applyZoom()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // When zoomed in, a double tap goes back to 1, and applyZoom then resets the matrix;
            // at 1 it zooms to 2 around the tapped point.
            val target = if (scale > 1f) 1f else DOUBLE_TAP_SCALE
            zoom.postScale(target / scale, target / scale, e.x, e.y)
            scale = target
            applyZoom()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (scale > 1f) {
                // distanceX and distanceY are the previous position minus the current one, so they
                // are negated to move the image with the finger.
                zoom.postTranslate(-distanceX, -distanceY)
                applyZoom()
            } else if (dragFinishEnable) {
                // A finger moving down gives a negative distanceY, so subtracting it adds to the
                // pull.
                pulledDown -= distanceY
            }
            return true
        }
    })

    fun setDragFinishEnable(enable: Boolean) {
        dragFinishEnable = enable
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both detectors see every event, including the ones the when below also handles.
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> pulledDown = 0f
            MotionEvent.ACTION_UP -> {
                // The pull must exceed a quarter of the view's height, e.g. more than 200 px in an
                // 800 px view; if the context is not an Activity, nothing is closed.
                if (dragFinishEnable && scale <= 1f && pulledDown > height / 4f) {
                    (context as? Activity)?.finish()
                }
            }
        }
        // Returning true keeps the rest of the gesture coming to this view after ACTION_DOWN.
        return true
    }

    /** Shows the image fitted to the view, then zoomed by the gestures so far. */
    private fun applyZoom() {
        val image = drawable
        // Any scale at or below 1, or a missing image, returns to the plain fitted state and
        // clears the gesture transform.
        if (scale <= 1f || image == null) {
            zoom.reset()
            scale = 1f
            scaleType = ScaleType.FIT_CENTER
            return
        }
        val shown = Matrix()
        // Fits the image's intrinsic size into the view, centred, then post-concatenates zoom so
        // the gesture transform works in view pixels, matching the focus and tap points it was
        // built from.
        shown.setRectToRect(RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        shown.postConcat(zoom)
        scaleType = ScaleType.MATRIX
        imageMatrix = shown
    }

    companion object {
        /**
         * A minimum of 1 keeps pinches from shrinking the image below its fitted size.
         */
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
        private const val DOUBLE_TAP_SCALE = 2f
    }
}
