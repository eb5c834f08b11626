/*
 * Builds a swipe-to-go-back activity on SlideBackActivity, switching the swipe gesture with
 * orientation, keyboard visibility and a caller-set flag, and optionally following device rotation
 * through OrientationLock. The first activity created stores the status bar height and screen size
 * in AppPrefs. setContentView installs a layout listener that reports keyboard changes through
 * onKeyboardVisible. gestureEnabled holds the choice made by callers and by orientation changes;
 * the keyboard listener toggles the layout directly without changing it.
 */
package com.obnonia.bjissue.base

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.ViewGroup
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.slideback.SlideBackManager
import com.obnonia.bjissue.customview.slideback.app.SlideBackActivity
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.FlagEvent
import com.obnonia.bjissue.listener.BackClickHelper
import com.obnonia.bjissue.listener.OrientationLock
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.DensityUtils
import com.obnonia.bjissue.utils.TitleBarController

open class BaseSlideBackActivity : SlideBackActivity() {

    private var titleBar: TitleBarController? = null
    private var rotateEnabled = false
    private var landscape = false
    private var orientationListener: OrientationLock? = null
    private var created = false
    private var gestureEnabled = true

    /** 键盘可见性回调 */
    var onKeyboardVisible: (visible: Boolean, keyboardHeight: Int) -> Unit = { _, _ -> }

    protected fun titleBarController(): TitleBarController? = titleBar

    var isLandscape: Boolean
        get() = landscape
        set(value) { landscape = value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A stored height of 0 means not yet measured, so only the first activity to get here
        // records the status bar height and screen size, in whatever orientation that activity
        // has.
        if (AppPrefs.statusBarHeight == 0) {
            saveStatusBarHeight()
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            AppPrefs.screenWidth = dm.widthPixels
            AppPrefs.screenHeight = dm.heightPixels
        }
        created = true
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)

        val content = findViewById<ViewGroup>(android.R.id.content)
        // The first child of android.R.id.content is the root of the layout just inflated; a root
        // that is not a ViewGroup fails the cast.
        val mainContent = content!!.getChildAt(0) as ViewGroup

        // 监听键盘显示/隐藏
        mainContent.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            mainContent.getWindowVisibleDisplayFrame(r)
            val screenHeight = mainContent.height
            // The visible frame shrinks when the keyboard opens: with a view height of 1920 and a
            // visible bottom of 1100, heightDiff is 820, above the 200 px threshold, so the
            // keyboard counts as shown.
            val heightDiff = screenHeight - r.bottom
            if (heightDiff > 200) { // 键盘弹出
                onKeyboardVisible(true, heightDiff)
                slideBackLayout.setEnableGesture(false)
            } else { // 键盘收起
                onKeyboardVisible(false, heightDiff)
                // The gesture is re-enabled only when the video flag is off and gestureEnabled
                // allows it, so a closing keyboard never turns on a gesture that the caller or
                // landscape mode disabled.
                if (!AppPrefs.isVideoToggled && gestureEnabled) {
                    slideBackLayout.setEnableGesture(true)
                }
            }
        }
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        if (!isSlideToFinish) {
            SlideBackManager.convertToTranslucent(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Rotation tracking runs only between onResume and onPause, and only if
        // setEnableRotate(true) was called.
        if (rotateEnabled) orientationListener?.enable()
    }

    override fun onPause() {
        super.onPause()
        orientationListener?.disable()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        if (gestureEnabled) {
            val viewGroup = window.peekDecorView() as ViewGroup
            val contentLayout = viewGroup.getChildAt(0)
            if (contentLayout != null) {
                SlideBackManager.pushView(contentLayout, false)
            }
        }
    }

    override fun scrollToFinishActivity() {
        EventBusHelper.postEvent(FlagEvent(false))
        // Both this and the back key post FlagEvent(false) first; the animated swipe finish is
        // used only in portrait with gestures allowed, and otherwise the activity finishes
        // directly.
        if (gestureEnabled && !landscape) {
            super.scrollToFinishActivity()
        } else {
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientations other than portrait and landscape leave state unchanged; returning to
        // portrait re-enables the gesture even if a caller disabled it before.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                setEnableGesture(true)
                landscape = false
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                setEnableGesture(false)
                landscape = true
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBusHelper.postEvent(FlagEvent(false))
            if (gestureEnabled && !landscape) super.onKeyDown(keyCode, event)
            else { finish(); true }
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    fun initCommonTitle(
        title: String = getString(R.string.ai),
        mode: Int = TitleBarController.TITLE_MODE_PAGE,
        subTitle: String = "",
        listener: BackClickHelper? = null
    ) {
        // Each call replaces the previous controller; the back listener is only set when one is
        // passed.
        titleBar = TitleBarController(this, mode)
        titleBar?.let {
            it.title.set(title)
            it.subtitle.set(subTitle)
            listener?.let { listener_ -> it.listener.set(listener_) }
        }
    }

    fun setRootMargin(barHeight: Float) {
        // Does nothing until initCommonTitle has created the controller.
        titleBar?.adjustContentTopMargin(barHeight)
    }

    private fun saveStatusBarHeight() {
        val resource = resources
        val resourceId = resource.getIdentifier("status_bar_height", "dimen", "android")
        AppPrefs.statusBarHeight = resource.getDimensionPixelSize(resourceId)
    }

    fun setEnableGesture(enable: Boolean) {
        gestureEnabled = enable
        slideBackLayout.setEnableGesture(enable)
    }

    fun setEnableRotate(enable: Boolean) {
        rotateEnabled = enable
        // The lock is created lazily and shared with setLandscape and setPortrait; rotateEnabled
        // is remembered so that onResume can turn it on again.
        if (orientationListener == null) orientationListener = OrientationLock(this)

        if (enable) orientationListener?.enable()
        else orientationListener?.disable()
    }

    fun setShortEdge() {
        slideBackLayout.setEdgeSize(DensityUtils.dpToPx(20.0f))
    }

    fun setLongEdge() {
        slideBackLayout.setEdgeSize(DensityUtils.dpToPx(400.0f))
    }

    fun setLandscape() {
        if (orientationListener == null) orientationListener = OrientationLock(this)
        orientationListener?.lockLandscape()
    }

    fun setPortrait() {
        if (orientationListener == null) orientationListener = OrientationLock(this)
        orientationListener?.restorePortrait()
    }

    override fun finish() {
        // onSlideDestroy runs after every finish, including the back-key and landscape paths that
        // skip the swipe.
        super.finish()
        onSlideDestroy()
    }
}
