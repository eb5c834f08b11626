/*
 * Toast extensions for Context, Activity and Fragment that all delegate to ToastHelper. A Context
 * that is not an Activity is passed through and ends up showing nothing.
 */
package com.obnonia.bjissue.extensions

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment

fun Context.toast(msg: String?) {
    ToastHelper.showToast(this, msg)
}


fun Context.toast(resId: Int) {
    ToastHelper.showToast(this, resId)
}

fun Activity.toast(msg: String?) {
    ToastHelper.showToast(this, msg)
}

fun Activity.toast(resId: Int) {
    ToastHelper.showToast(this, resId)
}

fun Fragment.toast(msg: String?) {
    ToastHelper.showToast(this, msg)
}
