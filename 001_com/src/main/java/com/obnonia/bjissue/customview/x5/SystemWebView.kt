/*
 * Wraps the platform WebView and configures it on construction. It disables caching, enables
 * JavaScript and DOM storage, stores geolocation data in a private directory, and sets text zoom
 * from the stored font preference. It registers itself with EventBusHelper in init, so release()
 * must be called to tear the view down and unregister it. While the page scrolls it passes each
 * new vertical offset to an optional callback and posts IndexFlagEvent with the scroll delta;
 * lastScrollTime throttles the events posted at the top of the page.
 */
package com.obnonia.bjissue.customview.x5

import android.content.Context
import android.text.TextUtils
import android.view.MotionEvent
import android.webkit.WebSettings
import android.webkit.WebView
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.IndexFlagEvent
import com.obnonia.bjissue.event.WebSkinChangeEvent
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.DeviceInfoUtils
import org.greenrobot.eventbus.Subscribe

class SystemWebView(context: Context) : WebView(context) {

    /**
     * Public accessor for scrollCallback, which onScrollChanged invokes with the new vertical
     * offset on every scroll change.
     */
    var onWebScrolled: ((Int) -> Unit)?
        get() {
            return scrollCallback
        }
        set(value) {
            scrollCallback = value
        }

    /**
     * Time of the last IndexFlagEvent post or positive-offset scroll; read only by the top-of-page
     * check in onScrollChanged.
     */
    private var lastScrollTime: Long = 0
    private var scrollCallback: ((scrollY: Int) -> Unit)? = null
    /**
     * Raw screen Y of the most recent ACTION_DOWN, the reference point for moveDown.
     */
    var pointer: Float = 0f
    var moveDown: Boolean = false
    var scrollTop = 0

    /**
     * When false, scrolls to a positive offset post no IndexFlagEvent and do not refresh
     * lastScrollTime; events at offset 0 are unaffected.
     */
    var extended = true


    /**
     * 夜间模式变更
     */
    @Subscribe
    fun onWebSkinChange(event: WebSkinChangeEvent?) {
    }

    init {
        initSettings()
        EventBusHelper.register(this)

    }

    /**
     * Runs from init before the view registers on the event bus, so initial zoom and skin are
     * applied without going through the bus.
     */
    private fun initSettings() {
        val webSetting = settings
        webSetting.cacheMode = WebSettings.LOAD_NO_CACHE

        webSetting.javaScriptEnabled = true
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.allowFileAccess = true
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSetting.setSupportZoom(true)
        webSetting.builtInZoomControls = false
        webSetting.useWideViewPort = true
        webSetting.setSupportMultipleWindows(false)
        @Suppress("DEPRECATION")
        webSetting.setAppCacheEnabled(false)
        webSetting.setDatabaseEnabled(true)
        webSetting.setDomStorageEnabled(true)
        webSetting.setGeolocationEnabled(true)
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND)
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true

        val geolocationDirectory = context.getDir("geolocation", Context.MODE_PRIVATE).path
        webSetting.setGeolocationDatabasePath(geolocationDirectory)

        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        updateTextZoom()
        onWebSkinChange(null)
    }

    /**
     * 更新字体大小
     */
    fun updateTextZoom() {
        val webSetting = settings
        val fontSize: String? = AppPrefs.font
        // A null or empty preference falls back to 100 percent.
        if (TextUtils.isEmpty(fontSize)) {
            webSetting.textZoom = 100
        } else {
            // Only results 1 to 4 change the zoom, for example "3" gives 150; any other result
            // leaves the current textZoom as it was.
            when (DeviceInfoUtils.parseIntSafe(fontSize)) {
                1 -> {
                    webSetting.textZoom = 80
                }
                2 -> {
                    webSetting.textZoom = 100
                }
                3 -> {
                    webSetting.textZoom = 150
                }
                4 -> {
                    webSetting.textZoom = 200
                }
            }
        }

    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                pointer = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Screen Y grows downward, so a finger at or below its down point counts as moving
                // down, equal included.
                if (ev.rawY - pointer >= 0) {
                    moveDown = true
                } else {
                    moveDown = false
                }
            }
        }
        // Only records direction; the intercept decision is always left to the superclass.
        return super.onInterceptTouchEvent(ev)
    }


    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        if (scrollCallback != null) {
            scrollCallback?.invoke(t)
        }
        // At the top, an event is posted only if more than 100 ms have passed: scrolling from 40
        // to 0 posts IndexFlagEvent(-40) unless the last post or downward scroll was within 100
        // ms.
        if (t == 0) {
            if (System.currentTimeMillis() - lastScrollTime > 100) {
                EventBusHelper.postEvent(IndexFlagEvent(t - oldt))
                lastScrollTime = System.currentTimeMillis()
            }
        }
        // Every change to a positive offset posts the delta, such as 120 to 150 giving 30, and
        // restarts the 100 ms window for the top check.
        if (t > 0) {
            if (extended) {
                lastScrollTime = System.currentTimeMillis()
                EventBusHelper.postEvent(IndexFlagEvent(t - oldt))
            }
        }
        super.onScrollChanged(l, t, oldl, oldt)

    }

    /**
     * JavaScript is turned off and loading stopped before destroy(); the bus registration from
     * init is removed last, so the view should not be used after this call.
     */
    fun release() {

        val settings = settings
        settings.javaScriptEnabled = false
        onPause()
        stopLoading()
        clearHistory()
        clearFormData()
        clearCache(false)
        destroy()
        EventBusHelper.unregister(this)
    }
}
