/*
 * Drives AboutActivity to check behaviour every screen shares through its base class. A cold start
 * with no push extra finishes the screen and starts LauncherActivity, while "isNotify" or
 * "intentWeb" keeps it open. A "forname" extra forwards the article to WebActivity shortly after
 * start, and a granted location permission is posted on the event bus. Each test runs between
 * BehindTheCheck.startUp and stop. The later tests set AppPrefs.isOnLauncher first, so the screen
 * is not sent back to the launcher.
 */
package com.obnonia.bjissue.base

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.PermissionGrantEvent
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
import org.greenrobot.eventbus.Subscribe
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

    /**
     * Builds and sets up AboutActivity, putting each pair on the intent as a string extra; with no
     * pairs the intent has no extras.
     */
    private fun start(vararg extras: Pair<String, String>) =
            Robolectric.buildActivity(AboutActivity::class.java, Intent().apply { extras.forEach { putExtra(it.first, it.second) } }).setup().get()

    @Test
    fun aScreenStartedColdGoesBackToTheLauncherUnlessAPushOpensIt() {
        val cold = start()
        assertTrue(cold.isFinishing)
        assertEquals(LauncherActivity::class.java.name, shadowOf(cold).nextStartedActivity.component!!.className)

        // Either extra alone, set to "1", counts as an opening from a push, so the screen neither
        // finishes nor starts anything.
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
        // Runs the main looper 100 ms ahead, so the delayed start posted during setup happens
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The forwarded intent carries an empty "forname" and passes "webLoadUrl" on unchanged as
        // "10001".
        assertEquals(listOf("", "10001"), listOf(web.getStringExtra("forname"), web.getStringExtra("webLoadUrl")))
    }

    @Test
    fun aLookupOfAnIdTheScreenLacksFindsNothing() {
        AppPrefs.isOnLauncher = true
        assertNull(start().findViewById<View>(R.id.home_view_pager)) // only the home screen has it
    }

    @Test
    fun aGrantedLocationPermissionIsPosted() {
        AppPrefs.isOnLauncher = true
        val granted = ArrayList<Boolean>()
        val subscriber = object {
            @Subscribe
            fun onGrant(event: PermissionGrantEvent) { granted.add(event.granted) }
        }
        // The subscriber is registered only around the one callback, so request code 1 with a
        // single granted result must yield exactly [true].
        EventBusHelper.register(subscriber)
        start().onRequestPermissionsResult(1, arrayOf(ACCESS_FINE_LOCATION), intArrayOf(PERMISSION_GRANTED))
        EventBusHelper.unregister(subscriber)
        assertEquals(listOf(true), granted)
    }
}
