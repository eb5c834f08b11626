package com.obnonia.bjissue

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Clicks the view under [root] whose text is exactly [text] (a title action, a dialog button), or its nearest
 * clickable parent as a touch would, then lets 0.5 s of frames run.
 */
fun tapText(root: View, text: String) {
    val found = ArrayList<View>()
    root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
    val view = found.firstOrNull { (it as? android.widget.TextView)?.text?.toString() == text }
    assertTrue("no view shows \"$text\"", view != null)
    generateSequence(view!!) { it.parent as? View }.firstOrNull { it.isClickable }!!.performClick()
    frames(500)
}

/**
 * Presses and releases a finger at the middle of [view] through its window, as a touch comes (what lies on top
 * there, or a view that does not take it, gets it instead), then lets 0.5 s of frames run.
 */
fun touch(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val now = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    frames(500)
}

/** Runs the main looper for [ms] of clock time, so layout passes and animations happen. */
fun frames(ms: Long) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** Lets the server's answers and the pictures arrive: 2 s of frames, with real time for the other threads. */
fun settle() = repeat(20) {
    frames(100)
    Thread.sleep(50)
}

/** Clicks [text] in the dialog shown last. */
fun tapInDialog(text: String) = tapText(ShadowDialog.getLatestDialog().window!!.decorView, text)
