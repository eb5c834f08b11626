/*
 * Sets up Umeng analytics with a channel value from f.a, phone device type, SDK logging off and
 * encryption on; the start and stop hooks have empty bodies.
 */
package com.obnonia.bjissue.utils

import android.content.Context

import com.meituan.android.walle.f
import com.obnonia.logger.log
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/**
 * 友盟相关封装
 */
object AnalyticsHelper {

    fun initAnalytics(context: Context) {
        // Called with "guanwang" as its second argument; the returned string is logged and passed
        // as the channel to UMConfigure.init.
        val walleChannel = f.a(context, "guanwang")//Walle读取渠道信息
        log("walleChannel:$walleChannel")
        UMConfigure.setLogEnabled(false)
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", walleChannel, UMConfigure.DEVICE_TYPE_PHONE, null)
        UMConfigure.setEncryptEnabled(true)
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL)
    }

    fun onAppStart(context: Context) {
    }

    fun onAppStop(context: Context) {
    }

}
