package com.obnonia.bjissue

import android.content.Context
import android.content.SharedPreferences
import com.obnonia.bjissue.customview.slideback.SlideBackManager
import com.obnonia.bjissue.extensions.createBoxStore
import com.obnonia.bjissue.utils.AnalyticsHelper
import com.obnonia.bjissue.utils.SkinHelper
import com.vellarex.sdk.spider.controller.SpiderClient
import com.obnonia.bjissue.utils.AppPrefs
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Tests run with the framework's plain Application (the signature check in App.onCreate refuses this
 * build) and begin behind the check: they set up, with the project's own calls, what App.onCreate sets
 * up after it.
 */
object BehindTheCheck {

    /** An App attached to the host's context, not yet created. */
    fun attachedApp(): App {
        val app = App()
        ReflectionHelpers.callInstanceMethod<Any>(app, "attach",
                ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication()))
        return app
    }

    /** The App instance and its store, as App.onCreate leaves them after the check. */
    fun start(): App {
        val app = attachedApp()
        App.mApp = app
        App.boxStore = createBoxStore(app)
        // AppPrefs keeps the preferences it first opened for the life of the process: start each test empty.
        ReflectionHelpers.getStaticField<SharedPreferences>(AppPrefs::class.java, "prefs").edit().clear().commit()
        return app
    }

    /** start(), then the rest of what App.onCreate runs after the check in the main process. */
    fun startUp(): App {
        val app = start()
        SkinHelper.resetToDefaultSkin()
        AnalyticsHelper.initAnalytics(app)
        SpiderClient.initSDK(app)
        SlideBackManager.clearViews()
        app.startService()
        app.clearLegacyChannels()
        return app
    }

    /** The host shows no status bar unless asked: the try command asks for a phone's (the screens draw under it). */
    fun phoneStatusBar() {
        val systemUi = Class.forName("org.robolectric.shadows.SystemUi")
        val behavior = Class.forName("org.robolectric.shadows.SystemUi\$StatusBarBehavior")
        ReflectionHelpers.callInstanceMethod<Any>(ReflectionHelpers.callStaticMethod<Any>(systemUi, "systemUiForDefaultDisplay"),
                "setStatusBarBehavior", ClassParameter(behavior, ReflectionHelpers.getStaticField<Any>(systemUi, "STANDARD_STATUS_BAR")))
    }

    fun stop() {
        App.boxStore.close()
        App.boxStore.deleteAllFiles()
    }
}
