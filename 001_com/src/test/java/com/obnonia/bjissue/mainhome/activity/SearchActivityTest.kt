/*
 * Drives SearchActivity against LocalNews. Hot words come from the server once, are then served
 * from the AppPrefs cache, and are fetched again after an hour. A search fills the results,
 * colours the keyword and puts it first in a five-entry history. Scrolling loads more pages until
 * an end footer appears, and the history can be cleared. The first test changes the server address
 * through the system property news.api.host to reach the cache-only and stale-cache cases.
 * search() types the keyword, taps the search button nl and waits until the result list has an
 * adapter.
 */
package com.obnonia.bjissue.mainhome.activity

import android.app.Application
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.obnonia.bjissue.App
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.R
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.mainhome.adapter.NewsAdapter2
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.web.activity.WebActivity
import kotlinx.android.synthetic.main.ap.auto_edit
import kotlinx.android.synthetic.main.ap.history_list
import kotlinx.android.synthetic.main.ap.hot_key
import kotlinx.android.synthetic.main.ap.search_result_list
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

/** No control in the program starts SearchActivity, so the tests start it directly. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchActivityTest {

    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
        AppPrefs.isOnLauncher = true // as the launcher leaves it: screens opened later are not sent back to it
        server = LocalNews.start()
    }

    @After
    fun tearDown() {
        LocalNews.stop(server)
        BehindTheCheck.stop()
    }

    private fun open() = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    /**
     * Reads the hot-word labels in the order they appear on screen.
     */
    private fun SearchActivity.hotWords() = (0 until hot_key.childCount).map { (hot_key.getChildAt(it) as TextView).text.toString() }

    /**
     * The cast fails while the list has no adapter, so each caller waits for one first.
     */
    private fun SearchActivity.results() = (search_result_list.adapter as NewsAdapter2).dataList

    private fun SearchActivity.search(keyword: String) {
        auto_edit.setText(keyword)
        findViewById<TextView>(R.id.nl)!!.performClick()
        LocalNews.await { search_result_list.adapter != null }
    }

    @Test
    fun hotWordsComeFromTheServerOnceThenFromTheCacheWithinTheHour() {
        val first = open()
        LocalNews.await { first.hot_key.childCount > 0 }
        // The first label is a fixed string resource, followed by the server's five words.
        val words = listOf(first.getString(R.string.k_), "冬奥", "地铁", "垃圾分类", "老旧小区", "志愿者")
        assertEquals(words, first.hotWords())
        // The label at index 2, "地铁", searches for itself and finds two results.
        first.hot_key.getChildAt(2).performClick() // a hot word searches itself
        LocalNews.await { first.search_result_list.adapter != null }
        assertEquals(2, first.results().size)

        // Nothing answers on port 1 of the loopback address, so the requests fail and only cached
        // words can fill the labels.
        System.setProperty("news.api.host", "127.0.0.1:1") // offline: only the cache can answer
        val second = open()
        // Idling the looper is enough here, because the cache answers without any network wait.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(words, second.hotWords())

        // An hour later the cached words are stale and the server is asked again.
        System.setProperty("news.api.host", "127.0.0.1:${server.port()}")
        AppPrefs.hotWord = "旧词,"
        // The expiry is in seconds; 3601 s ago is just past the hour, so the stored "旧词" must give
        // way to the server's list.
        AppPrefs.hotWordExpire = (System.currentTimeMillis() / 1000 - 3601).toString()
        val third = open()
        LocalNews.await { third.hot_key.childCount > 0 }
        assertEquals(words, third.hotWords())
    }

    @Test
    fun searchShowsMatchingHighlightedResultsAndPutsTheKeywordFirstInAHistoryOfFive() {
        // The history already holds five keywords, so adding one must push one out.
        AppPrefs.searchHistory = "a,b,c,d,e,"
        val activity = open()
        activity.search("地铁")

        val titles = activity.results().map { it.content!! }
        assertEquals(listOf("地铁新线年底前开通试运营", "地铁新线试乘体验"), titles)
        // The new keyword goes first and the oldest, "e", is dropped, keeping five with the
        // trailing comma.
        assertEquals("地铁,a,b,c,d,", AppPrefs.searchHistory)
        shadowOf(Looper.getMainLooper()).idle()
        val title = activity.search_result_list.getChildAt(0).findViewById<TextView>(R.id.rm)!!.text as Spanned
        val span = title.getSpans(0, title.length, ForegroundColorSpan::class.java).single()
        // One colour span covers characters 0 to 2, the two characters of "地铁" at the start of the
        // first title.
        assertEquals(0 to 2, title.getSpanStart(span) to title.getSpanEnd(span))
        // The results are saved after they show, hence the poll for two stored News rows.
        LocalNews.await { App.boxStore.boxFor(News::class.java).count() == 2L } // the results are stored

        activity.search_result_list.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        // Tapping the second row opens WebActivity with that row's title.
        assertEquals("地铁新线试乘体验", started.getStringExtra("web_title"))
    }

    @Test
    fun loadMoreAppendsTheNextPageThenShowsTheEndFooter() {
        val activity = open()
        activity.search("冬奥")
        // The first page holds ten matches.
        assertEquals(10, activity.results().size)

        val list = activity.search_result_list
        // Scrolling to the last item triggers loading more; the second page adds one row, for
        // eleven.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        LocalNews.await { activity.results().size == 11 }
        assertTrue(activity.results().all { it.content!!.contains("冬奥") })
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // The second scroll finds nothing more, so the adapter reaches 12 items: eleven rows plus
        // the end footer.
        LocalNews.await { list.adapter!!.itemCount == 12 } // the eleven and the end footer
    }

    @Test
    fun clearingTheHistoryEmptiesIt() {
        AppPrefs.searchHistory = "a,b,"
        val activity = open()
        val history = activity.history_list
        // Two keywords plus the clear-all row give a count of 3.
        assertEquals(3, history.adapter.count) // two keywords and the "clear all" row

        // Position 2 is the clear-all row; building it with getView lets the click run without a
        // layout pass.
        history.adapter.getView(2, null, history).performClick()

        assertEquals("", AppPrefs.searchHistory)
        // After clearing, the clear-all row goes too, so the count is 0.
        assertEquals(0, history.adapter.count)
    }
}
