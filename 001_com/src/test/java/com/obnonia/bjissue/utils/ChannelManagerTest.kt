/*
 * Checks how stored channels and the home tab strip follow a server menu and the launcher's
 * dynamic channel, with a home screen talking to a local news server. setUp starts the check
 * harness, resets the skin and routes io work through a trampoline, so requests and store writes
 * finish on the calling thread. tearDown undoes the Rx hook before stopping the harness. Each test
 * starts its own server and stops it in finally, so a failing assertion still shuts it down.
 */
package com.obnonia.bjissue.utils

import android.app.Application
import android.view.ViewGroup
import android.widget.TextView
import com.obnonia.bjissue.App
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.dbentity.Channel
import com.obnonia.bjissue.dbentity.Channel_
import com.obnonia.bjissue.mine.model.VersionUpdateModel
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Server channel changes (get_menu), fetched by the version check and applied by syncChannels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelManagerTest {

    @Before
    fun setUp() {
        BehindTheCheck.start()
        SkinHelper.resetToDefaultSkin() // as App.onCreate does after the check
        // io work (requests, the home pages' stores) runs in place, so none of it outlives the store
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // RxJavaPlugins is global, so without this reset the trampoline hook would stay in force
        // for every later test in the same JVM.
        RxJavaPlugins.reset()
        BehindTheCheck.stop()
    }

    /**
     * Gives the first Channel row with this cateid, or null when there is none; the tests read
     * null as "deleted" or "not added yet".
     */
    private fun stored(cateid: String) =
            App.boxStore.boxFor(Channel::class.java).query().equal(Channel_.cateid, cateid).build().findFirst()

    @Test
    fun aMenuAnswerAddsRenamesAndDeletesChannelsAndTheHomeTabsFollow() {
        val server = LocalNews.start()
        try {
            // the start page's dynamic channel, as the launcher stores it
            AppPrefs.dynaCateUrl = "1040"
            AppPrefs.dynaTitle = "专题"
            // With index 2 the dynamic channel is placed third, after two server channels, as the
            // tab assertion below shows.
            AppPrefs.dynaInIndex = 2
            val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            VersionUpdateModel(home, LocalNews.Calls()).apply { setSilent(true) }.checkVersion("2", "2.5.9", "N", "0")
            // the data file's menu: add 104001 (mine), rename 30, delete 13, add 1015 (other)
            LocalNews.await { stored("1015") != null }

            assertEquals(20190301, AppPrefs.channelVersion)
            assertNull(stored("13"))
            assertEquals("媒介素养", stored("30")!!.channel)
            // The channel added as mine gets type "1" and tab position 32; the one added as other,
            // checked next, gets type "2".
            assertEquals(listOf("1", 32), stored("104001")!!.let { listOf(it.type, it.tabPosition) })
            assertEquals("2", stored("1015")!!.type)

            // The indicator's first child holds one TextView per tab; reading it from the live
            // activity checks that the tabs were rebuilt after the sync, not just the store.
            val strip = home.findViewById<ViewGroup>(R.id.tabPageIndicator).getChildAt(0) as ViewGroup
            val tabs = (0 until strip.childCount).map { (strip.getChildAt(it) as TextView).text.toString() }
            assertEquals(listOf("学习时间", "新时代", "专题", "京日头条", "北京", "人事"), tabs.take(6))
            // This is the same count as the second test (31 channels plus 专题), so the deletion and
            // the additions together leave the number of tabs unchanged.
            assertEquals(32, tabs.size)
            assertEquals("场馆建设", tabs.last())
            assertEquals(false, tabs.contains("FM"))
            // Channel 30 shows under its new name, so the rename reaches the tabs as well as the
            // store.
            assertEquals(true, tabs.contains("媒介素养"))
        } finally {
            LocalNews.stop(server)
        }
    }

    @Test
    fun aDynamicChannelIndexPastTheLastChannelAppendsItAsTheLastTab() {
        val server = LocalNews.start()
        try {
            AppPrefs.dynaCateUrl = "1040"
            AppPrefs.dynaTitle = "专题"
            AppPrefs.dynaInIndex = 99 // the launcher's insert_index, beyond the 31 channels
            val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()

            val strip = home.findViewById<ViewGroup>(R.id.tabPageIndicator).getChildAt(0) as ViewGroup
            // 31 server channels plus 专题 make 32 tabs; index 99 is past the end, so 专题 is appended
            // at index 31, the last slot.
            assertEquals(32, strip.childCount)
            assertEquals("专题", (strip.getChildAt(31) as TextView).text.toString())
        } finally {
            LocalNews.stop(server)
        }
    }
}
