/*
 * Sets up process-wide state when the application starts. It first records the current process
 * name, and only when that name equals the package name (the main process) does it reset UI
 * preference flags, start the X5 WebView engine, analytics and the Spider SDK, and clear
 * slide-back views. Every process opens the ObjectBox store kept in the companion, starts
 * InitService and clears stored channels when a legacy entry exists. The memory callbacks likewise
 * free caches only in the main process, and x5Config runs from the X5 init callback once the
 * engine reports whether it is in use.
 */
package com.obnonia.bjissue

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.multidex.MultiDexApplication
import com.vellarex.sdk.spider.controller.SpiderClient
import com.obnonia.bjissue.customview.slideback.SlideBackManager
import com.obnonia.bjissue.dbentity.Channel
import com.obnonia.bjissue.dbentity.Channel_
import com.obnonia.bjissue.extensions.createBoxStore
import com.obnonia.bjissue.service.InitService
import com.obnonia.bjissue.utils.AnalyticsHelper
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.ChannelManager
import com.obnonia.bjissue.utils.ImageUtils
import com.obnonia.bjissue.utils.SignatureVerifier
import com.obnonia.bjissue.utils.SkinHelper
import com.obnonia.logger.configure
import com.obnonia.logger.log
import com.shuwen.analytics.f
import com.shuwen.analytics.m
import com.tencent.smtt.sdk.QbSdk
import io.objectbox.BoxStore

class App : MultiDexApplication() {

    /**
     * Filled by loadProcessName; if no running process matches this pid it stays empty, so every
     * packageName == processName check fails and all main-process work is skipped.
     */
    private var processName: String = ""
    private var syncManager: ChannelManager? = null

    companion object {
        lateinit var mApp: App
        /**
         * Renaming the getter avoids a JVM signature clash with the explicit getBoxStore()
         * function below.
         */
        @get:JvmName("boxStore")
        lateinit var boxStore: BoxStore
        val instance: App get() = mApp
        fun getApp(): App = mApp
        fun getBoxStore(): BoxStore = boxStore
    }

    val TAG = App::class.java.simpleName

    override fun onCreate() {
        super.onCreate()
        SignatureVerifier.verifySignature(this)
        // Must run before the main-process check below and before startService, since both compare
        // against processName.
        loadProcessName()
        configure(false)

        mApp = this

        val m1 = m.a().a(false).a()
        f.a(mApp, m1)

        if (packageName == processName) {
            SkinHelper.resetToDefaultSkin()
            AppPrefs.isOnLauncher = false
            AppPrefs.isInWeb = false
            AppPrefs.webCount = 0
            AppPrefs.isVideoToggled = false
            AppPrefs.mineAlpha = 0F
            AppPrefs.isDebugWebUrl = false

            //init x5 support
            initX5()

            //init analytics
            AnalyticsHelper.initAnalytics(applicationContext)

            //init Spider SDK
            SpiderClient.initSDK(mApp)

            //reset slide back
            SlideBackManager.clearViews()
        }

        // Runs in every process and after the main-process block; clearLegacyChannels reads
        // boxStore, so this must stay before that call.
        boxStore = createBoxStore(this)

        startService()

        clearLegacyChannels()
    }

    // Clear the channel data if a channel named "中央高层" is stored
    fun clearLegacyChannels() {
        // At least one stored Channel with that name is enough to trigger a full clear; the
        // ChannelManager doing it is kept in syncManager.
        val query = boxStore.boxFor(Channel::class.java)
                .query()
                .equal(Channel_.channel, "中央高层").build()
        if (!query.find().isEmpty()) {
            syncManager = ChannelManager(this)
            syncManager!!.clearAll()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (packageName == processName) {
            ImageUtils.clearMemoryCache()
            System.gc()
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (packageName == processName) {
            ImageUtils.clearMemoryCache()
            System.gc()
        }
    }

    private fun loadProcessName() {
        val pid = android.os.Process.myPid()
        val mActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Checks each running process; when the pid matches, its name becomes processName.
        for (appProcess in mActivityManager.runningAppProcesses) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName
            }
        }
    }

    fun startService() {
        try {
            val intent = Intent(this, InitService::class.java)
            // Only the main process adds the push-init command; other processes start InitService
            // with no extras.
            if (packageName == processName) {
                val bd = Bundle()
                bd.putString(InitService.cmdName, InitService.cmdInitPush);
                intent.putExtras(bd);
            }
            startService(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initX5() {
        try {
            QbSdk.initX5Environment(applicationContext, object : QbSdk.PreInitCallback {
                override fun onCoreInitFinished() {
                    log("QbSdk onCoreInitFinished")
                }

                override fun onViewInitFinished(isX5used: Boolean) {
                    log("QbSdk onViewInitFinished $isX5used")
                    // Stored before x5Config runs, because x5Config decides from this flag.
                    AppPrefs.isX5init = isX5used
                    x5Config()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Three cases: X5 not in use forces the system WebView and clears isWebFirst; X5 in use with
     * isWebFirst false sets it true but still forces the system WebView this time; X5 in use with
     * isWebFirst already true allows X5. So on a first launch with X5 available the system WebView
     * is used, and X5 only from the next launch.
     */
    fun x5Config() {
        val preConfig = AppPrefs.isWebFirst
        if (!AppPrefs.isX5init) {
            QbSdk.forceSysWebView()
            AppPrefs.isWebFirst = false
        } else if (!preConfig) {
            AppPrefs.isWebFirst = true
            QbSdk.forceSysWebView()
        } else {
            QbSdk.unForceSysWebView()
        }
    }

}
