/*
 * Exercises the article screen against the local news server: opening from a list row, history and
 * the visit count, favourites, posting and listing comments, and the font dialog. Each test opens
 * article 10001 through openRow, the path a list row takes, and builds WebActivity from the intent
 * it returns. Effects on the server are read back through exData. setUp marks the launcher as run
 * and caches a test user; tearDown clears that user and stops the server before the harness.
 */
package com.obnonia.bjissue.web.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.obnonia.bjissue.App
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.MyRecyclerView
import com.obnonia.bjissue.dbentity.Collect
import com.obnonia.bjissue.dbentity.History
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.dbentity.UserInfo
import com.obnonia.bjissue.mine.adapter.CommentDetailAdapter
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.InfoCache
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebActivityTest {

    private lateinit var server: NewsServer
    /**
     * A getter, because the port is known only after setUp has started the server.
     */
    private val base get() = "http://127.0.0.1:${server.port()}"

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
        server = LocalNews.start()
        AppPrefs.isOnLauncher = true // the launcher has run
        InfoCache.saveUserInfo(UserInfo(userId = "1", nickname = "测试用户"))
    }

    @After
    fun tearDown() {
        LocalNews.stop(server)
        InfoCache.clearCache()
        BehindTheCheck.stop()
    }

    /** The server's counts for an article: views, comments, collects. */
    private fun exData(id: String) = JsonParser().parse(URL("$base/api/news/exdata?contentid=$id").readText())
            .asJsonObject.getAsJsonObject("data")

    /** Opens article 10001 as every list's row click does (from a bare host screen), returning the intent it starts. */
    private fun openRow(): Intent {
        // weburl points at the local server, so the article page is served from it.
        val row = News(cateid = "1", contentid = "10001", content = "全市重点工程春季集中开工",
                weburl = "$base/a/10001.html", allowcomment = "1")
        // A bare Activity stands in for a list screen. The intent is read from its shadow rather
        // than launched.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeviceInfoUtils.openNewsItem(host, row, "1")
        // Robolectric returns the most recently started intent and removes it from the queue, or
        // returns null if none was started.
        return shadowOf(host).nextStartedActivity
    }

    @Test
    fun aRowOpensItsArticleWritesItsHistoryAndReportsTheVisit() {
        val intent = openRow()
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()

        // The WebView loads the row's weburl unchanged.
        assertEquals("$base/a/10001.html", web.webView!!.url)
        val title = ArrayList<View>()
        // Searching the whole decor view finds the headline wherever the screen shows it.
        web.window.decorView.findViewsWithText(title, "全市重点工程春季集中开工", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(title.isNotEmpty())
        // Both the local History row and the server's view count must reach 1. They are polled
        // because neither is ready at once.
        LocalNews.await { App.boxStore.boxFor(History::class.java).count() == 1L && exData("10001")["views"].asString == "1" }
        val history = App.boxStore.boxFor(History::class.java).all[0]
        assertEquals("10001", history.contentid)
        // savetime is in seconds, so it is compared with the current time divided by 1000, and
        // must be within a minute of it.
        assertTrue(System.currentTimeMillis() / 1000 - history.savetime < 60)
    }

    @Test
    fun favouriteStoresLocallyAndOnTheServerAndUnfavouriteRemovesBoth() {
        val web = Robolectric.buildActivity(WebActivity::class.java, openRow()).setup().get()
        val collects = App.boxStore.boxFor(Collect::class.java)

        web.findViewById<View>(R.id.web_collect)!!.performClick()
        LocalNews.await { collects.count() == 1L && exData("10001")["collects"].asString == "1" }
        // The button's selected state shows the article is now a favourite.
        assertTrue(web.findViewById<View>(R.id.web_collect)!!.isSelected)

        // A second tap on the same button toggles it back, and both the local row and the server
        // count return to 0.
        web.findViewById<View>(R.id.web_collect)!!.performClick()
        LocalNews.await { collects.count() == 0L && exData("10001")["collects"].asString == "0" }
    }

    @Test
    fun aPostedCommentOpensTheListWithItFirst() {
        val web = Robolectric.buildActivity(WebActivity::class.java, openRow()).setup().get()
        web.findViewById<TextView>(R.id.web_comment_input)!!.text = "说得好"
        web.findViewById<View>(R.id.web_comment_send)!!.performClick()

        var started: Intent? = null
        // The lambda keeps the intent in started as it polls. nextStartedActivity consumes it, so
        // a second call after the wait would return null.
        LocalNews.await { started = shadowOf(web).nextStartedActivity; started != null }
        assertEquals(CommentActivity::class.java.name, started!!.component!!.className)
        val comments = Robolectric.buildActivity(CommentActivity::class.java, started).setup().get()
        val list = comments.findViewById<MyRecyclerView>(R.id.lu)!!
        // The adapter is only set once a comment page has loaded, so it is polled for.
        LocalNews.await { list.adapter != null }
        // The comment just posted is expected first in the list.
        assertEquals("说得好", (list.adapter as CommentDetailAdapter).dataList[0].content)
    }

    @Test
    fun theFontDialogSetsTheArticlesTextSize() {
        val web = Robolectric.buildActivity(WebActivity::class.java, openRow()).setup().get()
        web.findViewById<View>(R.id.web_font)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog's bindings set its listeners
        // Tapping ff in the latest dialog is expected to set the WebView's textZoom to 150
        // percent.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ff)!!.performClick()
        assertEquals(150, web.webView!!.settings.textZoom)
    }

    @Test
    fun pullingToRefreshBeforeTheFirstCommentPageArrivesStillShowsTheComments() {
        val web = Robolectric.buildActivity(WebActivity::class.java, openRow()).setup().get()
        web.findViewById<View>(R.id.web_comments)!!.performClick()
        // The screen is only created, not started, so the refresh below can fire before the first
        // comment page is requested.
        val screen = Robolectric.buildActivity(CommentActivity::class.java, shadowOf(web).nextStartedActivity).create()
        val swipe = screen.get().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!
        // mListener is a private field of SwipeRefreshLayout, read by reflection to run the
        // refresh directly.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh() // pulled before the first page is in
        // The rest of the lifecycle then runs, which loads the first page after the early refresh.
        val comments = screen.start().postCreate(null).resume().visible().get()

        val list = comments.findViewById<MyRecyclerView>(R.id.lu)!!
        // The test waits for the list to fill and the spinner to stop, so an early refresh cannot
        // leave it spinning or empty.
        LocalNews.await { list.adapter != null && !swipe.isRefreshing }
        // Both server comments are present, in the server's order.
        assertEquals(listOf("家门口的变化越来越大。", "期待早日完工！"), (list.adapter as CommentDetailAdapter).dataList.map { it.content })
    }
}
