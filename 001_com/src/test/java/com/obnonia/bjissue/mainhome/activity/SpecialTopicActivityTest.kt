/*
 * Tests SpecialTopicActivity in two ways. Reached from a topic row on the 京日头条 page, it must show
 * a strip with one tab per sub-category and a section of rows for each, and a section's "more" row
 * must open a page of that section's rows. Opened for a start-page topic channel the home screen
 * has already cached without its cover link, it must remove the cover that fails to load and the
 * loading panel. list() finds the NewsFragment's list in any FragmentActivity, so it serves the
 * topic and its "more" page alike. Every wait polls through LocalNews.await with frames, so
 * layouts and server replies can finish.
 */
package com.obnonia.bjissue.mainhome.activity

import android.app.Application
import android.content.Intent
import android.databinding.DataBindingUtil
import android.view.View
import android.view.ViewGroup
import com.obnonia.bjissue.databinding.AdapterSpecialCategoryItemBinding
import com.obnonia.bjissue.App
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.MyImageView
import com.obnonia.bjissue.customview.MyViewPager
import com.obnonia.bjissue.customview.recycler.RecyclerView
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.dbentity.News_
import com.obnonia.bjissue.frames
import com.obnonia.bjissue.mainhome.adapter.NewsAdapter2
import com.obnonia.bjissue.mainhome.adapter.SpecialCategoryAdapter
import com.obnonia.bjissue.mainhome.fragment.HomeFragment
import com.obnonia.bjissue.mainhome.fragment.NewsFragment
import com.obnonia.bjissue.utils.AppPrefs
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
class SpecialTopicActivityTest {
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
     * Takes the first NewsFragment on the screen and throws if there is none.
     */
    private fun list(activity: android.support.v4.app.FragmentActivity): RecyclerView =
            activity.supportFragmentManager.fragments.first { it is NewsFragment }.view!!.findViewById(R.id.recycler_view)!!

    /** 京日头条's topic row opens the topic: a tab per sub-category, each section with its rows; "more" pages one section. */
    @Test
    fun topicRowOpensTheTopicWithItsSubCategoryTabsAndLists() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.view!!.findViewById<MyViewPager>(R.id.home_view_pager)!!.currentItem = 2 // 京日头条 ("1")
        val rows = home.childFragmentManager.fragments.first { it.arguments?.getString("cateid") == "1" }
                .view!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        LocalNews.await { // scrolls down, page by page, to the topic row at the feed's end
            // Each pass scrolls to the last item, which makes the feed load its next page, until
            // row 10031 is loaded.
            rows.adapter?.let { rows.scrollToPosition(it.itemCount - 1) }
            frames(50)
            (rows.adapter as NewsAdapter2?)?.dataList?.any { it.contentid == "10031" } == true
        }
        val feed = rows.adapter as NewsAdapter2
        // Adding headerCount turns the row's data index into its position in the adapter.
        val row = feed.headerCount + feed.dataList.indexOfFirst { it.contentid == "10031" } // 冬奥倒计时专题上线
        // The row is scrolled into view and laid out first, because
        // findViewHolderForAdapterPosition returns null for rows not on screen.
        rows.scrollToPosition(row)
        frames(100)
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()

        val topic = Robolectric.buildActivity(SpecialTopicActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = list(topic)
        LocalNews.await { frames(50); list.adapter is SpecialCategoryAdapter }
        val items = (list.adapter as SpecialCategoryAdapter).dataList
        // Type 2004 rows carry the section titles, and each opens that section's "more" page.
        assertEquals(listOf("场馆建设", "志愿服务", "全民冰雪"), items.filter { it.itemType == 2004 }.map { it.content })
        // Types 2005 to 2010 are section rows; cindex gives each one's section, so 4, 4 and 3 rows
        // make eleven.
        assertEquals(listOf("1", "1", "1", "1", "2", "2", "2", "2", "3", "3", "3"),
                items.filter { it.itemType in 2005..2010 }.map { it.cindex })
        val base = (list.adapter as SpecialCategoryAdapter).headerCount
        // at scrolls to item i past the headers, lets layout run and returns that item's view.
        fun at(i: Int) = list.scrollToPosition(base + i).also { frames(100) }.let { list.findViewHolderForAdapterPosition(base + i)!!.itemView }
        val strip = items.indexOfFirst { it.itemType == 2003 }
        // The type 2003 row is the tab strip, with one tab for each of the three sections.
        assertEquals(3, DataBindingUtil.getBinding<AdapterSpecialCategoryItemBinding>(at(strip))!!.tabLayout.tabCount)

        at(items.indexOfFirst { it.itemType == 2004 }).performClick() // 场馆建设's "more"
        val more = Robolectric.buildActivity(SpecialTopicActivity::class.java, shadowOf(topic).nextStartedActivity).setup().get()
        val page = list(more)
        // The "more" page for 场馆建设 must fill up to six rows.
        LocalNews.await { frames(50); (page.adapter as NewsAdapter2?)?.dataList?.size == 6 }
    }

    @Test
    fun aTopicFirstOpenedAfterItsHomeChannelDropsTheCoverThatFailsToLoad() {
        // the start page's topic channel, as the launcher stores it: its page caches the topic's rows but not its cover link
        AppPrefs.dynaCateUrl = "1040"
        AppPrefs.dynaTitle = "专题"
        // Index 2 puts the channel on the home page that currentItem 2 selects below.
        AppPrefs.dynaInIndex = 2
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.view!!.findViewById<MyViewPager>(R.id.home_view_pager)!!.currentItem = 2 // 专题
        val page = home.childFragmentManager.fragments.first { it.arguments?.getString("cateid") == "1040" }
                .view!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Counts the stored rows for channel 1040, compared below with what the page shows.
        val cached = App.boxStore.boxFor(News::class.java).query().equal(News_.cateid, "1040").build()
        LocalNews.await { frames(50); page.adapter is SpecialCategoryAdapter && cached.count() == page.adapter!!.itemCount.toLong() } // shown and stored

        val intent = Intent(main, SpecialTopicActivity::class.java).putExtra("cateid", "1040").putExtra("title", "冬奥倒计时专题上线") // as its row opens it
        val topic = Robolectric.buildActivity(SpecialTopicActivity::class.java, intent).setup().get()
        val content = topic.findViewById<ViewGroup>(android.R.id.content)!!
        // Polls until no MyImageView is a direct child of the content view, meaning the cover that
        // failed to load has been removed.
        LocalNews.await { frames(100); (0 until content.childCount).none { content.getChildAt(it) is MyImageView } }
        assertEquals(null, topic.window.decorView.findViewById<View>(R.id.iq)) // the loading panel
        val items = (list(topic).adapter as SpecialCategoryAdapter).dataList
        // The sections still come through after the cover is removed.
        assertEquals(listOf("场馆建设", "志愿服务", "全民冰雪"), items.filter { it.itemType == 2004 }.map { it.content })
    }
}
