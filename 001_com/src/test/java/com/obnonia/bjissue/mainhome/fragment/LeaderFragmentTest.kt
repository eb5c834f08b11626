/*
 * Checks that the city-leaders page of the home pager lists the leaders the local news server
 * returns. The test moves the home pager to item 5, finds the LeaderFragment among HomeFragment's
 * child fragments, then polls until the list adapter holds three rows before it looks for the
 * first leader's name.
 */
package com.obnonia.bjissue.mainhome.fragment

import android.app.Application
import android.os.Looper
import android.widget.ListView
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.MyViewPager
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class LeaderFragmentTest {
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

    @Test
    fun theCityLeadersTabListsTheLeadersFromTheServer() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = c.get().supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.view!!.findViewById<MyViewPager>(R.id.home_view_pager)!!.currentItem = 5 // 北京市领导 (1014)

        val page = home.childFragmentManager.fragments.first { it is LeaderFragment }
        val list = page.view!!.findViewById<ListView>(R.id.leader_list)!!
        // LocalNews.await repeats this block until it returns true; each pass runs 50 ms of the
        // main looper so the server's answer and the row layout can land.
        LocalNews.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // lays the rows out (onScroll)
            list.adapter?.count == 3
        }
        // The first row is laid out, which runs the list's scroll check, and names the first leader.
        val row = ArrayList<android.view.View>().also { list.getChildAt(0).findViewsWithText(it, "张明", android.view.View.FIND_VIEWS_WITH_TEXT) }
        // Exactly one view in the first row carries the name.
        assertEquals(1, row.size)
    }
}
