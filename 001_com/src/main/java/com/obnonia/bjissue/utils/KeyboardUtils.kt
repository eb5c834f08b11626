package com.obnonia.bjissue.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard.
 */
object KeyboardUtils {

    private fun manager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /** Focuses the view and opens the keyboard for it. */
    fun showKeyboard(view: View) {
        view.requestFocus()
        manager(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Hides the keyboard that the given view holds. */
    fun hideKeyboardView(view: View?) {
        view ?: return
        manager(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the keyboard of the focused view of an activity. */
    fun hideKeyboard(context: Context) {
        val focus = (context as? Activity)?.currentFocus ?: return
        hideKeyboardView(focus)
    }

    /** Hides the keyboard whichever view of the activity holds it. */
    fun hideKeyboardAll(context: Context) {
        val window = (context as? Activity)?.window ?: return
        manager(context).hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /** Opens the keyboard when hidden and hides it when shown. */
    fun toggleKeyboard(context: Context) {
        manager(context).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }
}
