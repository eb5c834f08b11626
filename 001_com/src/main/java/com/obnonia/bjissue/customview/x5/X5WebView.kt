/*
 * Wraps the Tencent X5 WebView with the same settings, text zoom, touch-direction tracking and
 * scroll events as the platform variant. It also installs X5WebViewClient and X5WebChromeClient,
 * and it switches between day and night rendering whenever a WebSkinChangeEvent arrives. Setup
 * runs in a fixed order: settings first, then clients, then event bus registration, then a log of
 * the crash extra message. Scrollbar handling branches on whether x5WebViewExtension is present,
 * and release() also pauses audio through that extension before destroying the view and
 * unregistering from the bus.
 */
package com.obnonia.bjissue.customview.x5

import android.content.Context
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.IndexFlagEvent
import com.obnonia.bjissue.event.WebSkinChangeEvent
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.SkinHelper
import com.obnonia.logger.log
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import org.greenrobot.eventbus.Subscribe

/**
 * x5 内核
 */
class X5WebView(context: Context) : WebView(context) {

    var onWebScrolled: ((Int) -> Unit)?
        get() {
            return scrollCallback
        }
        set(value) {
            scrollCallback = value
        }

    private var lastScrollTime: Long = 0
    private var scrollCallback: ((scrollY: Int) -> Unit)? = null
    var pointer: Float = 0f
    var moveDown: Boolean = false
    var scrollTop = 0

    var extended = true


    /**
     * 夜间模式变更
     */
    @Subscribe
    fun onWebSkinChange(event: WebSkinChangeEvent?) {
        // Night rendering applies only when the stored web skin equals SkinHelper.skinBlack; any
        // other value, including the initial null-event call from initSettings, selects day mode.
        if (SkinHelper.skinBlack == AppPrefs.webSkin) {
            setDayOrNight(false)
        } else {
            setDayOrNight(true)
        }
    }

    /**
     * initSettings runs before the clients are set and before bus registration, so the first skin
     * and zoom come from direct calls rather than from events.
     */
    init {
        initSettings()
        webViewClient = X5WebViewClient()
        webChromeClient = X5WebChromeClient(context)
        EventBusHelper.register(this)
        log("crash:\n${getCrashExtraMessage(context)}", "X5WebView")
    }

    private fun initSettings() {
        val webSetting = settings
        webSetting.cacheMode = WebSettings.LOAD_NO_CACHE

        webSetting.javaScriptEnabled = true
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.allowFileAccess = true
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSetting.setSupportZoom(true)
        webSetting.builtInZoomControls = false
        webSetting.setUseWideViewPort(true)
        webSetting.setSupportMultipleWindows(false)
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

        // With the extension, scrollbars are hidden through it, with the vertical track drawable
        // cleared; without it, both platform scrollbars are disabled instead.
        if (x5WebViewExtension != null) {
            val ext = x5WebViewExtension
            ext.setVerticalTrackDrawable(null)
            //设置HorizontalScrollbar是否可用
            ext.setHorizontalScrollBarEnabled(false)
            isHorizontalScrollBarEnabled = false
        } else {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            // The listener returns false, so it consumes no touch and events still reach the inner
            // view's own handling.
            view.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    return false
                }
            })
        }

        updateTextZoom()
        // The page cache capacity of 2 is set only when the settings extension is available.
        if (settingsExtension != null) {
            //设置缓存页面数量
            settingsExtension.setPageCacheCapacity(2)
        }
        onWebSkinChange(null)
    }

    /**
     * Forwards straight to the superclass with the same arguments.
     */
    override fun super_onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.super_onScrollChanged(l, t, oldl, oldt)
    }

    /**
     * 更新字体大小
     */
    fun updateTextZoom() {
        val webSetting = settings
        val fontSize: String? = AppPrefs.font
        if (TextUtils.isEmpty(fontSize)) {
            webSetting.textZoom = 100
        } else {
            // Same mapping as the platform view: 1 to 80, 2 to 100, 3 to 150, 4 to 200; other
            // results keep the current zoom.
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

    /**
     * Compares the raw Y of each move with the last down point; the result lands in moveDown and
     * never changes interception.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                pointer = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                if (ev.rawY - pointer >= 0) {
                    moveDown = true
                } else {
                    moveDown = false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }


    /**
     * The callback receives every offset; IndexFlagEvent at offset 0 is posted at most once per
     * 100 ms, while positive offsets post each delta whenever extended is true and refresh
     * lastScrollTime.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        if (scrollCallback != null) {
            scrollCallback?.invoke(t)
        }
        if (t == 0) {
            if (System.currentTimeMillis() - lastScrollTime > 100) {
                EventBusHelper.postEvent(IndexFlagEvent(t - oldt))
                lastScrollTime = System.currentTimeMillis()
            }
        }
        if (t > 0) {
            if (extended) {
                lastScrollTime = System.currentTimeMillis()
                EventBusHelper.postEvent(IndexFlagEvent(t - oldt))
            }
        }

        super.onScrollChanged(l, t, oldl, oldt)

    }

    fun release() {

        val settings = settings
        settings.javaScriptEnabled = false
        onPause()
        stopLoading()
        clearHistory()
        clearFormData()
        clearCache(false)
        // Audio is paused through the extension only when it exists, before destroy() and the
        // final unregister.
        if (x5WebViewExtension != null) {
            x5WebViewExtension.pauseAudio()
        }
        destroy()
        EventBusHelper.unregister(this)
    }
}
