/*
 * Follows the device's physical tilt and, once a tilt range has held for 1.5 seconds, sets the
 * activity's requested orientation to portrait or a landscape, then tells the optional callback.
 * onOrientationChanged maps the degrees to an orientation and queues a delayed message. The weakly
 * held handler passes that message back to handleMessage, which applies the stored orientation.
 * restorePortrait and lockLandscape set the orientation at once and drop any pending message.
 * Readings only arrive after OrientationEventListener's enable has been called.
 */
package com.obnonia.bjissue.listener

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Message
import android.view.OrientationEventListener
import java.lang.ref.WeakReference

class OrientationLock(private val activity: Activity?, private val callback: OrientationCallback? = null)
    : OrientationEventListener(activity) {

    private val handler = OrientationHandler(this)
    private var enabled = false
    private var messageId = 0
    /**
     * -3 matches none of the screen orientation constants, so the first reading after a reset
     * always counts as a change.
     */
    private var orientation = -3

    override fun onOrientationChanged(degree: Int) {
        // An unknown reading, as when the device lies flat, drops the pending change.
        if (degree == ORIENTATION_UNKNOWN) {
            handler.removeMessages(messageId)
            orientation = -3
            enabled = false
        } else {
            enabled = true
        }
        if (enabled) {
            var newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // Example: 90 degrees gives reverse landscape, 270 gives landscape, and 0–45 or
            // 316–359 fall back to portrait.
            newOrientation = when {
                degree in 46..135 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                degree in 136..225 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                degree in 226..315 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else -> newOrientation
            }
            // Only a change of range restarts the timer, so small wobbles inside one range don't
            // postpone it, while a further change within 1.5 seconds replaces the queued message.
            if (newOrientation != orientation) {
                orientation = newOrientation
                handler.removeMessages(messageId)

                val message = handler.obtainMessage()
                message.what = messageId
                message.obj = newOrientation
                handler.sendMessageDelayed(message, 1500L)
            }
        }
    }

    @SuppressLint("WrongConstant")
    private fun handleMessage(message: Message) {
        if (message.what == messageId) {
            // After the delay the activity may already be closing, so the orientation is only set
            // on a live one.
            if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                activity.requestedOrientation = orientation
            }

            // The callback gets the stored field, not message.obj, and it runs even when the
            // activity is gone.
            callback?.onOrientation(orientation)
        }
    }

    fun restorePortrait() {
        // Throws when the lock was built with a null activity; the reset to -3 makes the next
        // sensor reading schedule a change again.
        activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        handler.removeMessages(messageId)

        orientation = -3
        enabled = false
    }

    @SuppressLint("WrongConstant")
    fun lockLandscape() {
        // With landscape stored as current, a reading in 226–315 degrees schedules nothing new.
        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        activity!!.requestedOrientation = orientation
        handler.removeMessages(messageId)

        enabled = true
    }

    /**
     * Holds the lock only weakly, so a queued message does not keep it or its activity alive;
     * Handler() binds to the looper of the thread that builds it.
     */
    private class OrientationHandler(listener: OrientationLock) : Handler() {
        private val listenerRef = WeakReference(listener);

        override fun handleMessage(message: Message) {
            val listener = listenerRef.get()
            listener?.handleMessage(message)
        }
    }

}
