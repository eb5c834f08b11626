/*
 * Base activity that wraps its content in a SlideBackLayout through SlideBackDelegate, so a swipe
 * or the back key slides the screen away. The delegate is created and its layout inflated in
 * onCreate, then attached in onPostCreate. slideBackLayout uses a non-null assertion, so it throws
 * if read before onCreate has run.
 */
package com.obnonia.bjissue.customview.slideback.app

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.obnonia.bjissue.base.BaseActivity
import com.obnonia.bjissue.customview.slideback.SlideBackLayout

open class SlideBackActivity : BaseActivity() {
    private var slideBackDelegate: SlideBackDelegate? = null

    open val slideBackLayout: SlideBackLayout
        get() = slideBackDelegate!!.slideBackLayout

    var isSlideToFinish = false

    var startSlideTime: String? = null
    var distanceSlideTime: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        slideBackDelegate = SlideBackDelegate(this)
        slideBackDelegate!!.initSlideBackLayout()

        // A released slide sets isSlideToFinish, and nothing here resets it.
        slideBackDelegate!!.onSlideFinish = { isSlideToFinish = true }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        slideBackDelegate!!.attachToActivity()
    }

    /**
     * 添加不触发滑动返回的view
     *
     * @param view 不滑动的view
     */
    fun addUnSlideView(view: View) {
        slideBackLayout.addIgnoredView(view)
    }

    /**
     * Views that sit in the slide layout rather than in the activity's own hierarchy are still
     * found through the delegate.
     */
    override fun <T : View> findViewById(id: Int): T? {
        var v: T? = super.findViewById(id)
        if (v == null && slideBackDelegate != null) {
            v = slideBackDelegate!!.findViewById(id)
        }
        return v
    }

    open fun setSlideBackEnable(enable: Boolean) {
        slideBackLayout.setEnableGesture(enable)
    }

    /**
     * 右滑动退出Activity
     */
    open fun scrollToFinishActivity() {
        slideBackLayout.smoothSlideClosed()
    }

    /**
     * 刷新截图，与onDestroy中的处理相同
     */
    fun onSlideDestroy() {
        // The launcher redirect in BaseActivity.onCreate finishes before the delegate exists.
        slideBackDelegate?.slideBackLayout?.captureScreenshot()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed and sent through the slide-closed animation instead of the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        slideBackLayout.captureScreenshot()
        super.onDestroy()
    }
}
