/*
 * Shows short toasts for an Activity or support Fragment, sharing one Toast instance across calls.
 * Each call first resolves the receiver to an Activity and skips a null or empty message or a zero
 * resource id. It then either sets new text on the existing toast and shows it again, or creates a
 * fresh toast from the application context.
 */
package com.obnonia.bjissue.extensions

import android.app.Activity
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.widget.Toast

internal object ToastHelper {

    /**
     * Kept in the singleton so later calls update this toast's text instead of creating another
     * one.
     */
    private var toast: Toast? = null
    fun showToast(any: Any, msg: String?) {
        val activity: Activity? = findActivity(any)
        if (activity == null || TextUtils.isEmpty(msg)) {
            return
        }
        // Reuse the existing toast while the activity is alive
        if (toast != null && !activity.isFinishing) {
            toast!!.setText(msg)
            toast!!.show()
            return
        }
        toast = Toast.makeText(activity.applicationContext, msg, Toast.LENGTH_SHORT)
        toast!!.show()

    }

    fun showToast(any: Any, resId: Int) {
        val activity: Activity? = findActivity(any)
        if (activity == null || resId == 0) {
            return
        }
        if (toast != null && !activity.isFinishing) {
            toast!!.setText(resId)
            toast!!.show()
            return
        }
        toast = Toast.makeText(activity.applicationContext, resId, Toast.LENGTH_SHORT)
        toast!!.show()

    }

    /**
     * Any other receiver, including a Fragment not attached to an activity, yields null, so
     * nothing is shown.
     */
    private fun findActivity(any: Any): Activity? {
        return when (any) {
            is Activity -> any
            is Fragment -> any.activity
            else -> null
        }
    }


}
