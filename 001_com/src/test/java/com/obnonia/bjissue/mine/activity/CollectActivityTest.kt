/*
 * Exercises the favourites screen against the local server, with a user whose id is 1 saved in
 * InfoCache before each test and cleared after it. Rows come from News and Collect records put
 * straight into the app's ObjectBox store. One test also posts the favourite to the server and
 * reads the server's private collects list by reflection, to see the delete reach it. The other
 * tests send raw MotionEvents to a row or to the whole window to check long-press handling and
 * slide-back.
 */
package com.obnonia.bjissue.mine.activity

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import com.google.gson.JsonObject
import com.obnonia.bjissue.App
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.R
import com.obnonia.bjissue.dbentity.Collect
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.dbentity.UserInfo
import com.obnonia.bjissue.frames
import com.obnonia.bjissue.retrofit.ApiClient
import com.obnonia.bjissue.tapInDialog
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.bjissue.web.activity.WebActivity
import newsserver.NewsServer
import org.robolectric.util.ReflectionHelpers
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectActivityTest {

    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
        AppPrefs.isOnLauncher = true // the launcher has run
        server = LocalNews.start()
        // Only userId is set; tearDown clears the cache so the next test does not start with this
        // user.
        InfoCache.saveUserInfo(UserInfo().apply { userId = "1" })
    }

    @After
    fun tearDown() {
        InfoCache.clearCache()
        LocalNews.stop(server)
        BehindTheCheck.stop()
    }

    @Test
    fun tapOpensTheArticleAndADeletedFavouriteStaysDeleted() {
        // The News and the Collect share contentid 10001 and cateid 1001, the values that the
        // opened article's extra is checked against.
        App.boxStore.boxFor(News::class.java).put(News(cateid = "1001", contentid = "10001", content = "新闻", weburl = "http://x/a/10001.html"))
        App.boxStore.boxFor(Collect::class.java).put(Collect(action = "2", contentid = "10001", cateid = "1001"))
        // blockingFirst waits until the server holds the favourite, so the later empty check shows
        // the delete reached it, not that the favourite never arrived.
        ApiClient.getApiService().setCollect("1", "2", "10001", "1", "新闻", "").blockingFirst()
        // This is the server's own list object, read once; the await below polls it as it changes.
        val serverCollects = ReflectionHelpers.getField<List<JsonObject>>(ReflectionHelpers.getField(server, "api"), "collects")

        val activity = Robolectric.buildActivity(CollectActivity::class.java).setup().get()
        val row = activity.findViewById<RecyclerView>(R.id.cl)!!.getChildAt(0)
        // performClick skips touch handling, so this checks only the click handler; the long-press
        // test goes through real touch events.
        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, opened.component!!.className)
        assertEquals("10001", opened.getStringExtra("web_contentid"))

        row.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        tapInDialog("是")
        // Both the server list and the local Collect box must be empty; a new screen then finds no
        // rows and hides its list.
        LocalNews.await { serverCollects.isEmpty() && App.boxStore.boxFor(Collect::class.java).count() == 0L }

        val reopened = Robolectric.buildActivity(CollectActivity::class.java).setup().get()
        assertEquals(View.GONE, reopened.findViewById<RecyclerView>(R.id.cl)!!.visibility)
    }

    @Test
    fun longPressingAFavouriteAsksToDeleteItWithoutOpeningIt() {
        App.boxStore.boxFor(News::class.java).put(News(cateid = "1001", contentid = "10001", content = "新闻", weburl = "http://x/a/10001.html"))
        App.boxStore.boxFor(Collect::class.java).put(Collect(action = "2", contentid = "10001", cateid = "1001"))

        val activity = Robolectric.buildActivity(CollectActivity::class.java).setup().get()
        val row = activity.findViewById<RecyclerView>(R.id.cl)!!.getChildAt(0)
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        // The touch lands at the row's centre in window coordinates, because it is dispatched to
        // the root view, and both events share one down time, as a single gesture must.
        fun finger(action: Int) = row.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
        finger(MotionEvent.ACTION_DOWN)
        frames(1000) // past the long-press timeout
        finger(MotionEvent.ACTION_UP)
        frames(500)

        // A showing dialog with no started activity means the release after the long press was not
        // also taken as a tap.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun flingingASlideBackBeforeLettingGoKeepsTheScreenOpen() {
        val activity = Robolectric.buildActivity(CollectActivity::class.java).setup().get()
        val window = activity.window.decorView
        // The decor width sets the drag: ten moves go from x=2 to 95% of the width, so with a
        // width of 320 step 5 lands at 2 + (304 − 2) × 5 / 10 = 153.
        val width = window.width.toFloat()
        val down = SystemClock.uptimeMillis()
        fun finger(action: Int, x: Float) = window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, 300f, 0))
        finger(MotionEvent.ACTION_DOWN, 2f)
        for (step in 1..10) {
            frames(20)
            finger(MotionEvent.ACTION_MOVE, 2f + (0.95f * width - 2f) * step / 10)
        }
        frames(300)
        // after a pause, flung back, and let go while still over three quarters out
        for (x in listOf(0.95f, 0.9f, 0.85f)) {
            // The moves back come 5 frames apart, so the finger is moving left quickly when it is
            // lifted at 85% of the width.
            finger(MotionEvent.ACTION_MOVE, x * width)
            frames(5)
        }
        finger(MotionEvent.ACTION_UP, 0.85f * width)
        frames(500)

        assertFalse("the screen closed", activity.isFinishing)
    }
}
