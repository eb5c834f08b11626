/*
 * Drives MainActivity on the host, after the start-up steps behind the signature check and with
 * LocalNews's server answering. One test clicks the bottom tabs and checks the visible fragment,
 * the tab index kept in AppPrefs.mainBTab and the mine tab's selected state. The other opens the
 * channel list and checks that it hides the bottom bar until back closes it without finishing the
 * activity.
 */
package com.obnonia.bjissue

import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.obnonia.bjissue.mainhome.fragment.HomeFragment
import com.obnonia.bjissue.mainhome.fragment.MineFragment
import com.obnonia.bjissue.utils.AppPrefs
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class MainActivityTest {

    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
        server = LocalNews.start()
        // This is set after startUp because BehindTheCheck.start clears all preferences, which
        // would wipe a value written earlier.
        AppPrefs.isOnLauncher = true // the launcher has run
    }

    @After
    fun tearDown() {
        // LocalNews.stop waits for the app's Rx tasks first, because BehindTheCheck.stop then
        // closes and deletes the store those tasks write to.
        LocalNews.stop(server)
        BehindTheCheck.stop()
    }

    @Test
    fun theBottomTabsSwitchBetweenHomeAndMine() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        // These are the classes of the fragments shown right now; each check expects exactly one.
        fun visible() = fragments.fragments.filter { it.isVisible }.map { it.javaClass }
        assertEquals(listOf(HomeFragment::class.java), visible())

        activity.findViewById<View>(R.id.b4).performClick()
        // The fragment switch is committed through the main looper, so idle runs it before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(MineFragment::class.java), visible())
        // R.id.b4 is the mine tab, and it saves index 3; the home tab saves 0.
        assertEquals(3, AppPrefs.mainBTab)
        assertTrue(activity.findViewById<View>(R.id.b4).isSelected)

        activity.findViewById<View>(R.id.main_tab_home).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(HomeFragment::class.java), visible())
        assertEquals(0, AppPrefs.mainBTab)
        assertFalse(activity.findViewById<View>(R.id.b4).isSelected)
    }

    @Test
    fun theChannelListTakesTheBottomBarAndBackClosesIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = activity.findViewById<View>(R.id.main_tab_host)

        activity.findViewById<View>(R.id.channelBtn).performClick()
        // The clock moves 1 s so that delayed work, such as an animation, finishes before the
        // bar's visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, bar.visibility)

        // onKeyDown is called directly, so the activity's own back handling decides; it must close
        // the list and keep the activity open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, bar.visibility)
        assertFalse(activity.isFinishing)
    }
}
