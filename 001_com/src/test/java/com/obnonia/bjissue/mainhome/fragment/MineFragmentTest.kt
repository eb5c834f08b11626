/*
 * Tests the mine tab of MainActivity: its menu rows, its header and the title bar's fade. setUp
 * starts the local server, builds MainActivity, clicks the mine tab and runs 500 ms of frames
 * before reading the PullToZoomListViewEx, so every test starts with the list laid out. Most tests
 * go through tap(), which scrolls a row into view, clicks it and returns the Intent that the
 * activity then started, or null if nothing started. Some tests save a user to InfoCache, which
 * changes where the signed-in rows lead.
 */
package com.obnonia.bjissue.mainhome.fragment

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.pullview.PullToZoomListViewEx
import com.obnonia.bjissue.dbentity.UserInfo
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.LoginSuccessEvent
import com.obnonia.bjissue.frames
import com.obnonia.bjissue.mainhome.activity.AuthenticationActivity
import com.obnonia.bjissue.mainhome.activity.ReportActivity
import com.obnonia.bjissue.mine.activity.AboutActivity
import com.obnonia.bjissue.mine.activity.ChangeSkinActivity
import com.obnonia.bjissue.mine.activity.CollectActivity
import com.obnonia.bjissue.mine.activity.DrawPhotoActivity
import com.obnonia.bjissue.mine.activity.FeedBackActivity
import com.obnonia.bjissue.mine.activity.HistoryActivity
import com.obnonia.bjissue.mine.activity.HotNewsActivity
import com.obnonia.bjissue.mine.activity.LoginActivity
import com.obnonia.bjissue.mine.activity.MyCommentActivity
import com.obnonia.bjissue.mine.activity.MyCommonActivity
import com.obnonia.bjissue.mine.activity.SettingActivity
import com.obnonia.bjissue.mine.activity.ShareToFriendActivity
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.InfoCache
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineFragmentTest {

    private lateinit var server: NewsServer
    private lateinit var main: MainActivity
    private lateinit var list: PullToZoomListViewEx

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
        AppPrefs.isOnLauncher = true // the launcher has run
        server = LocalNews.start()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.b4)!!.performClick() // the mine tab
        frames(500)
        list = main.findViewById(R.id.jb)!!
    }

    @After
    fun tearDown() {
        // Clearing the cache first keeps a user saved by one test from reaching the next test's
        // rows.
        InfoCache.clearCache()
        LocalNews.stop(server)
        BehindTheCheck.stop()
    }

    /** Taps menu row [position] as a finger would, and returns what it started. */
    private fun tap(position: Int): Intent? {
        // setSelection scrolls the row into view, and the frames lay it out so that getChildAt can
        // find it.
        list.setSelection(position)
        frames(100)
        // Child indexes count from the first visible row, so the position is offset by
        // firstVisiblePosition; for example, row 12 with row 5 first visible is child 7.
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition), position, 0)
        return shadowOf(main).nextStartedActivity
    }

    /**
     * Gives null when the tap started nothing, so a row that opens no screen fails the equality
     * check instead of throwing.
     */
    private fun open(position: Int) = tap(position)?.component?.className

    private fun shows(root: View, text: String) =
            ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test
    fun aboutShowsTheVersionThatTheMenuNames() {
        // The Intent that row 15 started is fed into a new AboutActivity, so the screen checked is
        // the one the row would open.
        val about = Robolectric.buildActivity(AboutActivity::class.java, tap(15)).setup().get()
        assertTrue(shows(about.window.decorView, "版本号：V 2.5.9"))
        // Row 10 is brought on screen so that the version the menu shows can be read; both places
        // must name 2.5.9.
        list.setSelection(10)
        frames(100)
        assertTrue(shows(list, "2.5.9"))
    }

    @Test
    fun eachRowOpensItsScreenAndTheLoggedInRowsAskForLoginFirst() {
        // With no user cached, rows 3 and 4 lead to LoginActivity; positions 7 and 11 are not in
        // the map and are not tapped.
        val rows = mapOf(1 to CollectActivity::class, 2 to HistoryActivity::class, 3 to LoginActivity::class,
                4 to LoginActivity::class, 5 to HotNewsActivity::class, 6 to ChangeSkinActivity::class,
                8 to DrawPhotoActivity::class, 9 to ShareToFriendActivity::class, 10 to FeedBackActivity::class,
                12 to SettingActivity::class, 13 to ReportActivity::class, 14 to AuthenticationActivity::class,
                15 to AboutActivity::class)
        for ((position, screen) in rows) assertEquals("row $position", screen.java.name, open(position))

        // Once a user with an id is cached, the same two rows open their own screens.
        InfoCache.saveUserInfo(UserInfo().apply { userId = "1" })
        assertEquals(MyCommentActivity::class.java.name, open(3))
        assertEquals(MyCommonActivity::class.java.name, open(4))
    }

    @Test
    fun headerAsksForLoginThenShowsTheNicknameAfterLogin() {
        list.findViewById<View>(R.id.s8)!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // what LoginActivity does on success
        InfoCache.saveUserInfo(UserInfo().apply { userId = "1"; nickname = "测试用户" })
        // The header reads the new nickname only after this event is posted and frames run.
        EventBusHelper.postEvent(LoginSuccessEvent())
        frames(100)
        assertEquals("测试用户", list.findViewById<TextView>(R.id.s9)!!.text.toString())
    }

    @Test
    fun titleBarAlphaFollowsTheScroll() {
        // At the top the stored alpha is 0; scrolled to row 5 it is 1, so the title bar is fully
        // opaque by then.
        list.setSelection(0)
        frames(100)
        assertEquals(0f, AppPrefs.mineAlpha)
        list.setSelection(5)
        frames(100)
        assertEquals(1f, AppPrefs.mineAlpha)
    }

    @Test
    fun pullingTheHeaderDownFromARowAndLettingGoOpensNothing() {
        // Like tap(), the child index is the position minus the first visible row.
        val row = list.getChildAt(2 - list.firstVisiblePosition) // the history row
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val x = at[0] + row.width / 2f
        val y = at[1] + row.height / 2f
        val down = SystemClock.uptimeMillis()
        // Every event shares one down time and goes to the root view, so the list receives them as
        // one gesture, the way a finger would deliver it.
        fun finger(action: Int, dy: Float) = list.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, action, x, y + dy, 0))
        finger(MotionEvent.ACTION_DOWN, 0f)
        // The finger moves down 60, 150 and then 300 px, far enough to pull the header, and lifts
        // 300 px below where it started; the release must not count as a click on the row.
        for (dy in listOf(60f, 150f, 300f)) finger(MotionEvent.ACTION_MOVE, dy)
        finger(MotionEvent.ACTION_UP, 300f)
        frames(500)

        assertNull(shadowOf(main).nextStartedActivity)
    }
}
