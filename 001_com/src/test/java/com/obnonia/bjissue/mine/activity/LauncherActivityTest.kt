/*
 * Covers the launcher screen's exits and side effects against the local server: skip, the fallback
 * timer, the countdown to home, a tap on the splash image, device registration with a district,
 * and sharing the promo image. Results are read from AppPrefs, InfoCache, the News box and the
 * last intent the launcher started. With isShowGuided left unset, skip leads to WelcomeActivity;
 * tests that set it to true expect MainActivity. runUntil advances the main looper's clock 100 ms
 * at a time inside LocalNews.await until its condition holds.
 */
package com.obnonia.bjissue.mine.activity

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Application
import android.os.Looper
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import android.view.View
import com.obnonia.bjissue.App
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.dbentity.News_
import com.obnonia.bjissue.otherloginshare.WBShareCallBackActivity
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.bjissue.web.activity.WebActivity
import kotlinx.android.synthetic.main.activity_launcher.launcher_img
import kotlinx.android.synthetic.main.activity_launcher.launcher_skip_btn
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LauncherActivityTest {

    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        BehindTheCheck.start()
        server = LocalNews.start()
    }

    @After
    fun tearDown() {
        LocalNews.stop(server)
        BehindTheCheck.stop()
    }

    @Test
    fun skipEndsTheLauncherAndOpensTheGuideOnFirstStart() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertNotNull(activity.launcher_img)

        activity.launcher_skip_btn.performClick()
        // Idling runs the work the click posted, so both the finish and the started intent are
        // recorded.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun fallbackTimerMovesOnToTheHomeScreenOnceGuided() {
        AppPrefs.isShowGuided = true
        // Nothing answers on port 1 of the loopback address, so no start-page answer arrives and
        // only the timer can move the launcher on.
        System.setProperty("news.api.host", "127.0.0.1:1") // offline: nothing answers there
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

        // Five seconds of looper time must cover the fallback timer, or the assertions below fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun laterStartStoresTheStartPageAndCountsDownToTheHomeScreen() {
        AppPrefs.isShowGuided = true
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

        runUntil { activity.isFinishing }

        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("Launcher", home.getStringExtra("source"))
        // The image link, title and category come from the local server's start-page answer and
        // are stored in AppPrefs.
        assertEquals(listOf("uploadfile/start.png", "专题", "1040"), listOf(AppPrefs.imgLink, AppPrefs.dynaTitle, AppPrefs.dynaCateUrl))
        assertTrue(AppPrefs.target.endsWith("/a/10001.html"))
        // The launch stores exactly three News rows with cateid 1021.
        assertEquals(3L, App.boxStore.boxFor(News::class.java).query().equal(News_.cateid, "1021").build().count())
    }

    @Test
    fun tapOnTheSplashImageOpensTheArticleWithTheTarget() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Waiting for target first means the click has an article address to pass on.
        LocalNews.await { AppPrefs.target.isNotEmpty() }

        activity.launcher_img.performClick()

        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // isLauncher travels as the string "1", and webLoadUrl carries the stored target
        // unchanged.
        assertEquals(listOf("1", AppPrefs.target), listOf(web.getStringExtra("isLauncher"), web.getStringExtra("webLoadUrl")))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun registersTheDeviceAndStoresTheLocatedDistrict() {
        // The district is set as a system property and cleared in finally, so later tests run
        // without it.
        System.setProperty("baidu.location.district", "海淀区")
        try {
            Robolectric.buildActivity(LauncherActivity::class.java).setup()
            LocalNews.await { AppPrefs.uid.isNotEmpty() }

            assertEquals(AppPrefs.uid, InfoCache.getDeviceInfo().deviceid)
            assertEquals("4", AppPrefs.area) // 海淀区 is 4 in the area list
        } finally {
            System.clearProperty("baidu.location.district")
        }
    }

    @Test
    fun withoutAFixTheAreaStaysUnset() {
        // With no district property set, the area stays the empty string.
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("", AppPrefs.area)
    }

    @Test
    fun sharingThePromoImageGoesOnToTheHomeScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE) // to save the picture
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val activity = launcher.get()
        LocalNews.await { AppPrefs.imgLink.isNotEmpty() }

        activity.findViewById<View>(R.id.launcher_promo_img).performClick()
        LocalNews.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.o1).performClick() // Weibo, from its own screen
        shadowOf(Looper.getMainLooper()).idle()
        // The share screen is built from the intent the launcher started, and its own next started
        // intent is fed back to it through newIntent.
        val weibo = Robolectric.buildActivity(WBShareCallBackActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        weibo.newIntent(shadowOf(weibo.get()).nextStartedActivity) // Weibo's answer: cancelled
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The launcher is paused first and then checked for finishing.
        assertTrue(launcher.pause().get().isFinishing)
    }

    /** Runs the main looper's clock on until [done] holds (the countdown waits for the picture). */
    private fun runUntil(done: () -> Boolean) {
        LocalNews.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }
    }
}
