/*
 * Drives the channel pages inside MainActivity's HomeFragment against the local news server: first
 * load and caching, paging, re-tapping tabs, a web channel, and a retry after a failed load.
 * Helpers find the NewsFragment whose arguments carry a given cateid, its RecyclerView and its
 * NewsAdapter2, and settle() polls the main looper in 50 ms steps until a condition holds. Most
 * tests first wait until the adapter exists and 15 News rows for channel 1 are in the box, so the
 * first page is both shown and cached. Some tests point the "news.api.host" system property at a
 * port where nothing answers, so that requests fail.
 */
package com.obnonia.bjissue.mainhome.fragment

import android.app.Application
import android.os.Looper
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.obnonia.bjissue.App
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.MyViewPager
import com.obnonia.bjissue.customview.TabPageIndicator
import com.obnonia.bjissue.customview.recycler.RecyclerView
import com.obnonia.bjissue.customview.x5.X5WebView
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.dbentity.NewsExpire
import com.obnonia.bjissue.dbentity.NewsExpire_
import com.obnonia.bjissue.dbentity.News_
import com.obnonia.bjissue.mainhome.activity.MoreNewsActivity
import com.obnonia.bjissue.mainhome.adapter.NewsAdapter2
import com.obnonia.bjissue.tapText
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/** The home screen's channel pages, as MainActivity hosts them; channel "1" (京日头条) is the first one shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class NewsFragmentTest {
    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
        server = LocalNews.start()
    }

    @After
    fun tearDown() {
        LocalNews.stop(server)
        BehindTheCheck.stop()
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun openHome(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun home(c: ActivityController<MainActivity>) = c.get().supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment

    /**
     * Pages are matched by their "cateid" argument; for a web channel that argument holds its
     * address, as the web-channel test uses.
     */
    private fun page(c: ActivityController<MainActivity>, cateid: String) =
            home(c).childFragmentManager.fragments.first { it.arguments?.getString("cateid") == cateid } as NewsFragment

    private fun list(c: ActivityController<MainActivity>): RecyclerView = page(c, "1").view!!.findViewById(R.id.recycler_view)!!

    /**
     * The cast keeps a null adapter, so that waits can poll until the page has one.
     */
    private fun adapter(c: ActivityController<MainActivity>) = list(c).adapter as NewsAdapter2?

    private fun ids(c: ActivityController<MainActivity>) = adapter(c)!!.dataList.map { it.contentid }

    /** Runs the main looper, frames and delays included, until [done] holds. */
    private fun settle(done: () -> Boolean) = LocalNews.await {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    /**
     * Counts the cached News rows for channel 1, which reach 15 once the first page is stored.
     */
    private fun cached() = App.boxStore.boxFor(News::class.java).query().equal(News_.cateid, "1").build().count()

    /**
     * Only TextViews whose own visibility is VISIBLE are collected, depth first; a hidden parent
     * does not exclude its children.
     */
    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v is TextView && v.visibility == View.VISIBLE) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** Scrolls to the end of the list, where the loading row asks for the next page. */
    private fun loadMore(c: ActivityController<MainActivity>, size: Int) {
        // Scrolling to the last item brings the loading row on screen; the wait ends once the list
        // has grown past size and loading has stopped, for example from 13 rows to 23.
        list(c).scrollToPosition(adapter(c)!!.itemCount - 1)
        settle { adapter(c)!!.dataList.size > size && !adapter(c)!!.isLoading }
    }

    @Test
    fun firstPageComesFromTheServerAndIsCached() {
        val c = openHome()
        settle { adapter(c) != null && cached() == 15L }

        // Carousel headers (rheader), then the first ten rows; the two top news go to the pager.
        assertEquals(listOf("10003", "10004", "10005", "10010", "10011", "10012", "10013", "10014",
                "10015", "10016", "10017", "10018", "10019"), ids(c))
        assertTrue(texts(list(c)).contains("副中心绿心公园迎来首批游客"))
        // Exactly one NewsExpire row for channel 1 is stored along with the cached page.
        assertEquals(1L, App.boxStore.boxFor(NewsExpire::class.java).query().equal(NewsExpire_.cateid, "1").build().count())
    }

    @Test
    fun secondOpenWithinTheFreshnessWindowShowsTheCacheWithoutARequest() {
        val first = openHome()
        settle { adapter(first) != null && cached() == 15L }
        val shown = ids(first)
        // The first activity is destroyed so that the second builds its pages anew.
        first.pause().stop().destroy()

        System.setProperty("news.api.host", "127.0.0.1:1") // nothing answers there: a request would fail
        val second = openHome()
        settle { adapter(second) != null }

        // The ids match the first open even though any request would now fail, so this list came
        // from the box.
        assertEquals(shown, ids(second))
        assertTrue(texts(list(second)).contains("副中心绿心公园迎来首批游客"))
    }

    @Test
    fun loadMoreAppendsTheNextPageAndStopsAtTheLast() {
        val c = openHome()
        settle { adapter(c) != null && cached() == 15L }

        loadMore(c, 13)
        // 13 + 10 = 23: one page of ten rows is appended, and its first id sits at index 13.
        assertEquals(23, ids(c).size)
        assertEquals("10020", ids(c)[13])
        loadMore(c, 23)
        // The last rows, the "more news" row (type 1004), then channel 1's end row (type 1003); the loading row is gone.
        assertEquals(listOf("10030", "10031", "10032", null), ids(c).takeLast(4))
        assertEquals(1003, adapter(c)!!.dataList.last().itemType)
        assertFalse(adapter(c)!!.canLoadMore())

        list(c).scrollToPosition(adapter(c)!!.itemCount - 1)
        // R.id.jj is looked for only after the last item is laid out, since the click needs the
        // view on screen.
        settle { list(c).findViewById<View>(R.id.jj) != null }
        list(c).findViewById<View>(R.id.jj)!!.performClick()
        val opened = shadowOf(c.get()).nextStartedActivity
        assertEquals(MoreNewsActivity::class.java.name, opened.component!!.className)
        AppPrefs.isOnLauncher = true // the launcher has run
        // The Intent the row started builds MoreNewsActivity, whose own NewsFragment must then
        // load a row with id 10161.
        val more = Robolectric.buildActivity(MoreNewsActivity::class.java, opened).setup().get()
        val rows = more.supportFragmentManager.fragments.first { it is NewsFragment }.view!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        settle { (rows.adapter as NewsAdapter2?)?.dataList?.any { it.contentid == "10161" } == true }
    }

    @Test
    fun tappingTheCurrentTabAgainScrollsToTheTopAndReplacesTheListWithTheFirstPage() {
        val c = openHome()
        settle { adapter(c) != null && cached() == 15L }
        loadMore(c, 13)

        val indicator = home(c).view!!.findViewById<TabPageIndicator>(R.id.tabPageIndicator)!!
        indicator.mTabLayout.getChildAt(2).performClick() // 京日头条, the current tab
        // Waiting for exactly 13 rows shows that the 23-row list was replaced by the first page
        // and not extended.
        settle { ids(c).size == 13 }

        assertEquals("10003", ids(c)[0])
        assertTrue(texts(list(c)).contains("副中心绿心公园迎来首批游客"))
    }

    @Test
    fun tappingARowsCategoryLabelSwitchesToThatChannelsTab() {
        val c = openHome()
        settle { adapter(c) != null }
        val pager = home(c).view!!.findViewById<MyViewPager>(R.id.home_view_pager)!!
        pager.currentItem = 1 // the channel-1 page stays alive beside it
        shadowOf(Looper.getMainLooper()).idle()

        val label = list(c).findViewById<TextView>(R.id.q_)!!
        assertEquals("京日头条", label.text.toString())
        label.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Pager item 2 is the 京日头条 page, the same slot the re-tap test clicks as tab child 2.
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun tappingTheCurrentWebChannelTabAgainReloadsItsPage() {
        val url = "http://china.news.example/zt/xsdxqxxzw/2017/1130/"
        val c = openHome()
        settle { adapter(c) != null }
        val indicator = home(c).view!!.findViewById<TabPageIndicator>(R.id.tabPageIndicator)!!
        indicator.mTabLayout.getChildAt(1).performClick() // 新时代, a web address, not the city channel
        shadowOf(Looper.getMainLooper()).idle()
        val web = page(c, url).view!!
        val x5 = web.findViewById<ViewGroup>(R.id.web_view_layout)!!.getChildAt(0) as X5WebView
        shadowOf(x5.view as WebView).performSuccessfulPageLoadClientCallbacks() // the page's loads answer

        indicator.mTabLayout.getChildAt(1).performClick() // again, while it is current: a refresh after 1 s
        // Two seconds of looper time cover the one-second delay before the refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // The reload uses the channel address with #JingchengApp appended, and the swipe indicator
        // is no longer refreshing by then.
        assertEquals("$url#JingchengApp", shadowOf(x5.view as WebView).lastLoadedUrl)
        assertFalse(web.findViewById<SwipeRefreshLayout>(R.id.news_swipe_layout)!!.isRefreshing)
    }

    @Test
    fun tappingTheErrorAfterAFailedFirstLoadLoadsTheList() {
        System.setProperty("news.api.host", "127.0.0.1:1") // nothing answers there: the first load fails
        val c = openHome()
        // The retry text is read from the app's string resource, so the test follows its wording.
        val retry = c.get().getString(R.string.click_refreshStr)
        settle { texts(page(c, "1").view!!).contains(retry) }

        // The host is pointed back at the running server before the tap, so the retry can succeed.
        System.setProperty("news.api.host", "127.0.0.1:${server.port()}")
        tapText(page(c, "1").view!!, retry)
        settle { adapter(c) != null }

        assertEquals("10003", ids(c)[0])
        assertTrue(texts(list(c)).contains("副中心绿心公园迎来首批游客"))
    }
}
