package com.obnonia.bjissue.mine.activity

import android.app.Application
import android.os.Looper
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.utils.AppPrefs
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun fallbackTimerMovesOnToTheHomeScreenOnceGuided() {
        AppPrefs.isShowGuided = true
        System.setProperty("news.api.host", "127.0.0.1:1") // offline: nothing answers there
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
