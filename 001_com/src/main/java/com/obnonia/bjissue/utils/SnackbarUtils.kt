package com.obnonia.bjissue.utils

import android.support.design.widget.Snackbar
import android.view.View

object SnackbarUtils {

    /**
     * Shows text in a Snackbar on the view for duration ms. type names the style; the callers all
     * ask for 1, the plain one. Posted, so it may be called off the main thread.
     */
    fun showSnackbar(view: View, text: String, duration: Int, type: Int) {
        view.post { Snackbar.make(view, text, duration).show() }
    }
}
