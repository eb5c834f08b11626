/*
 * Adds toast helpers to the base presenter, plus a loading dialog that showLoading creates on
 * first use and reuses, and hideLoading closes.
 */
package com.obnonia.bjissue.base

import android.app.Activity
import android.content.Context
import com.obnonia.bjissue.customview.LoadingDialog
import com.obnonia.bjissue.extensions.toast
import com.obnonia.bjissue.listener.ResultListener

open class BaseLoadingPresenter(context: Context, listener: ResultListener?) : BasePresenter(context, listener) {
    private var loadingDialog: LoadingDialog? = null

    fun showToastResId(resId: Int) {
        this.context.toast(resId)
    }

    fun showToast(content: String) {
        this.context.toast(content)
    }

    fun showLoading() {
        // The cast throws ClassCastException if this presenter was built with a Context that is
        // not an Activity.
        if (loadingDialog == null) loadingDialog = LoadingDialog(context as Activity, true)
        loadingDialog?.show()
    }

    fun hideLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) loadingDialog!!.dismiss()
    }
}
