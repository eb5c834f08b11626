package com.obnonia.bjissue.base

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.mine.activity.AboutActivity
import com.obnonia.bjissue.mine.activity.LauncherActivity
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.web.activity.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class BaseActivityTest {

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
    }

    @After
    fun tearDown() {
        BehindTheCheck.stop()
    }

    private fun start(vararg extras: Pair<String, String>) =
            Robolectric.buildActivity(AboutActivity::class.java, Intent().apply { extras.forEach { putExtra(it.first, it.second) } }).setup().get()

    @Test
    fun aScreenStartedColdGoesBackToTheLauncherUnlessAPushOpensIt() {
        val cold = start()
        assertTrue(cold.isFinishing)
        assertEquals(LauncherActivity::class.java.name, shadowOf(cold).nextStartedActivity.component!!.className)

        for (push in listOf("isNotify", "intentWeb")) {
            val opened = start(push to "1")
            assertFalse(opened.isFinishing)
            assertNull(shadowOf(opened).nextStartedActivity)
        }
    }

    @Test
    fun fornameReopensTheArticleOnResume() {
        AppPrefs.isOnLauncher = true
        val activity = start("forname" to "1", "webLoadUrl" to "10001")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals(listOf("", "10001"), listOf(web.getStringExtra("forname"), web.getStringExtra("webLoadUrl")))
    }
}
