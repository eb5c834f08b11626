/*
 * Follows the 北京 page's leader row into LeaderListActivity, then to one leader's news in
 * LeaderReportActivity. It checks that the three leaders are stored in the ObjectBox Leader box
 * once they are shown. It also checks that a second opening, after the server is stopped, still
 * lists them from that box. setUp builds the channel list and sets the channel version so the home
 * pages stay where the test expects them.
 */
package com.obnonia.bjissue.mainhome.activity

import android.app.Application
import android.widget.ListView
import com.obnonia.bjissue.App
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.MyViewPager
import com.obnonia.bjissue.customview.recycler.RecyclerView
import com.obnonia.bjissue.dbentity.Leader
import com.obnonia.bjissue.frames
import com.obnonia.bjissue.mainhome.adapter.NewsAdapter2
import com.obnonia.bjissue.mainhome.fragment.HomeFragment
import com.obnonia.bjissue.mainhome.fragment.NewsFragment
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.ChannelManager
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeaderListActivityTest {
    /**
     * Nullable because the test stops the server partway and clears this field, so tearDown stops
     * only a server that is still running.
     */
    private var server: NewsServer? = null

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
        ChannelManager(App.mApp) // the built-in channels, and the server's channel menu applied already: the home pages stay put
        AppPrefs.channelVersion = 20190301
        server = LocalNews.start()
    }

    @After
    fun tearDown() {
        server?.let { LocalNews.stop(it) }
        BehindTheCheck.stop()
    }

    /**
     * Sets up the leader list from the given intent and waits until three rows are laid out. It is
     * used both while the server runs and after it has stopped.
     */
    private fun leaders(intent: android.content.Intent): ListView {
        val c = Robolectric.buildActivity(LeaderListActivity::class.java, intent).setup()
        val list = c.get().findViewById<ListView>(R.id.leader_list)!!
        LocalNews.await { frames(50); list.childCount == 3 }
        return list
    }

    /** 北京's leader row opens the city leaders; a tap shows that leader's news; within 3 h the list comes from the box. */
    @Test
    fun leaderRowListsTheLeadersOnceFromTheServerAndATapShowsOnlyThatLeadersNews() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.view!!.findViewById<MyViewPager>(R.id.home_view_pager)!!.currentItem = 3 // 北京 ("2")
        val rows = home.childFragmentManager.fragments.first { it.arguments?.getString("cateid") == "2" }
                .view!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        LocalNews.await { frames(50); rows.childCount > 1 }
        rows.getChildAt(0).performClick() // the leader row (type 1002)
        val opened = shadowOf(main).nextStartedActivity
        // The leader row opens the city leaders with cateid "1014".
        assertEquals("1014", opened.getStringExtra("cateid"))

        val list = leaders(opened)
        // Storing happens after the rows show, so the count is polled instead of read once.
        LocalNews.await { frames(50); App.boxStore.boxFor(Leader::class.java).count() == 3L } // stored after they show
        assertEquals(listOf("张明", "李华", "王强"), App.boxStore.boxFor(Leader::class.java).all.map { it.name })
        // Position 2 with id 2 picks the third leader, 王强, whose report screen is built from the
        // intent the list screen started.
        list.performItemClick(list.getChildAt(2), 2, 2L)
        val report = Robolectric.buildActivity(LeaderReportActivity::class.java,
                shadowOf(list.context as LeaderListActivity).nextStartedActivity).setup().get()
        val news = report.supportFragmentManager.fragments.first { it is NewsFragment }
                .view!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Waits only for the adapter; the next check then wants exactly three titles, all about
        // 王强.
        LocalNews.await { frames(50); (news.adapter as NewsAdapter2?) != null }
        assertEquals(listOf("王强检查冬奥筹办工作", "王强出席科技园区开园仪式", "王强调研老旧小区改造"),
                (news.adapter as NewsAdapter2).dataList.map { it.content })

        // Stopping here and clearing the field keeps tearDown from stopping the same server twice.
        LocalNews.stop(server!!)
        server = null
        val again = leaders(opened) // the server is gone: the box answers
        // The names are read from the adapter's items, so the check does not depend on the rows
        // being drawn.
        assertEquals(listOf("张明", "李华", "王强"), (0 until 3).map { (again.adapter.getItem(it) as Leader).name })
    }
}
