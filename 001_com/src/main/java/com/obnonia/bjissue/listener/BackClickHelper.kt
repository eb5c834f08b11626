/*
 * Click handlers for layouts: a back click slides a BaseSlideBackActivity closed, and an ignored
 * click does nothing.
 */
package com.obnonia.bjissue.listener

import android.view.View
import com.obnonia.bjissue.base.BaseSlideBackActivity

open class BackClickHelper {

    open fun onBackClick(view: View) {
        var activity = (view.context as? BaseSlideBackActivity)
        activity?.run { scrollToFinishActivity() }
    }

    open fun onIgnoredClick(view: View) {

    }
}
