/*
 * Builds the SlideBackLayout for a BaseActivity and turns its slide callbacks into window
 * translucency changes and event-bus posts. initSlideBackLayout must run before attachToActivity
 * or findViewById, because both read the lateinit layout. The onSlideFinish callback is empty by
 * default and lets the owning activity react when a slide is released.
 */
package com.obnonia.bjissue.customview.slideback.app

import android.view.LayoutInflater
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseActivity
import com.obnonia.bjissue.customview.slideback.SlideBackLayout
import com.obnonia.bjissue.customview.slideback.SlideBackManager
import com.obnonia.bjissue.event.EdgeTouchedEvent
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.FlagEvent

/**
 * activity 滑动返回代理类
 */

class SlideBackDelegate(private val mActivity: BaseActivity) {
    lateinit var slideBackLayout: SlideBackLayout
        private set
    var onSlideFinish: () -> Unit = {}

    fun initSlideBackLayout() {
        // The layout is inflated without a parent. The root of R.layout.eb must be a
        // SlideBackLayout, or the cast throws.
        slideBackLayout = LayoutInflater.from(mActivity)
                .inflate(R.layout.eb, null) as SlideBackLayout
        slideBackLayout.addSlideListener(object : SlideBackLayout.SlideListener {
            override fun onSlideStateChanged(state: Int, scrollPercent: Float) {
                // The window is made translucent again when the layout reports the idle state at zero
                // percent.
                if (scrollPercent == 0f && state == slideBackLayout.STATE_IDLE) {
                    SlideBackManager.convertToTranslucent(mActivity) //让SlideBackLayout所在的Activity背景透明
                }
            }

            override fun onSlideStart() {
            }

            override fun onSlideFinished() {
            }

            // Touching the edge makes the window translucent before any movement, then posts an
            // EdgeTouchedEvent followed by FlagEvent(false).
            override fun onEdgeTouched(edgeFlag: Int) {
                SlideBackManager.convertToTranslucent(mActivity) //让SlideBackLayout所在的Activity背景透明
                EventBusHelper.postEvent(EdgeTouchedEvent())
                EventBusHelper.postEvent(FlagEvent(false))
            }

            // Release posts FlagEvent(false) and then runs onSlideFinish, which SlideBackActivity
            // uses to set isSlideToFinish.
            override fun onSlideReleased() {
                EventBusHelper.postEvent(FlagEvent(false))
                onSlideFinish()
            }
        })
    }


    fun attachToActivity() {
        slideBackLayout.attachToActivity(mActivity)
    }

    fun <V : View> findViewById(viewId: Int): V? {
        return slideBackLayout.findViewById<V>(viewId)
    }
}
