package com.obnonia.bjissue.mainhome.adapter

import android.app.Application
import android.databinding.DataBindingUtil
import android.os.Looper
import android.os.SystemClock
import android.support.v4.view.ViewPager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obnonia.bjissue.App
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.settle
import com.obnonia.bjissue.binding.ItemCardBinding
import com.obnonia.bjissue.customview.recycler.RecyclerView
import com.obnonia.bjissue.dbentity.Channel
import com.obnonia.bjissue.dbentity.Channel_
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.ChannelManager
import com.obnonia.bjissue.utils.SkinHelper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The channel editor, opened from the home title's channel button (the built-in 31 channels, all "mine"). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelAdapterTest {

    private lateinit var activity: MainActivity
    private lateinit var list: RecyclerView
    private val box get() = App.boxStore.boxFor(Channel::class.java)

    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        BehindTheCheck.start()
        SkinHelper.resetToDefaultSkin() // as App.onCreate does after the check
        ChannelManager(App.mApp) // the built-in channels, and the server's channel menu applied already
        AppPrefs.channelVersion = 20190301
        server = LocalNews.start()
        // The editor saves each channel on the io scheduler; run that work in place, so that all of it
        // is done before the checks and before the store closes.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        LocalNews.stop(server)
        BehindTheCheck.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun openEditor() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.home_title).findViewById<View>(R.id.channelBtn).performClick()
        idle()
        list = activity.findViewById(R.id.channel_recycler_view)
    }

    private fun item(position: Int): View {
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun header() = DataBindingUtil.getBinding<ItemCardBinding>(item(0))!!

    private fun touch(view: View, action: Int, x: Float = 0f, y: Float = 0f) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        idle()
    }

    /** A long press on a mine channel enters edit mode (the fixed channels at 1..6 start no drag). */
    private fun longPress(position: Int) = item(position).findViewById<View>(R.id.my_channel_tv).performLongClick()

    /** Long-presses the mine channel at [from] and drags it over the left edge of the one at [to]. */
    private fun drag(from: Int, to: Int) {
        val target = item(to) // first, as fetching it may scroll the list
        val dragged = item(from)
        val y = dragged.top + dragged.height / 2f
        touch(list, MotionEvent.ACTION_DOWN, dragged.left + dragged.width / 2f, y)
        longPress(from)
        touch(list, MotionEvent.ACTION_MOVE, target.left + 2f, y)
        touch(list, MotionEvent.ACTION_MOVE, target.left - 2f, y)
        touch(list, MotionEvent.ACTION_UP, target.left - 2f, y)
    }

    /** "Done" (the subtitle, shown in edit mode) saves the order; the header icon then closes the editor. */
    private fun finishAndClose() {
        touch(header().subtitleText, MotionEvent.ACTION_DOWN)
        header().iconImage.performClick()
        idle()
    }

    private fun tabs(): List<String> {
        val strip = activity.findViewById<ViewGroup>(R.id.tabPageIndicator).getChildAt(0) as ViewGroup
        return (0 until strip.childCount).map { (strip.getChildAt(it) as TextView).text.toString() }
    }

    private fun stored(cateid: String) = box.query().equal(Channel_.cateid, cateid).build().findFirst()!!

    @Test
    fun addingAnOtherChannelAddsItsTabAtTheEnd() {
        box.put(Channel(channel = "区领导", type = "2", cateid = "1015"))
        openEditor()
        val other = item(list.adapter!!.itemCount - 2) // the last one before the hidden placeholder
        assertEquals("区领导", other.findViewById<TextView>(R.id.other_channel_tv).text.toString())

        other.findViewById<View>(R.id.other_channel_layout).performClick()
        header().iconImage.performClick()
        idle()

        assertEquals(32, tabs().size)
        assertEquals("区领导", tabs().last())
        assertEquals(listOf("1", 31), stored("1015").let { listOf(it.type, it.tabPosition) })
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun draggingAChannelChangesTheStoredAndTheTabOrder() {
        openEditor()
        drag(8, 7)
        finishAndClose()

        assertEquals(listOf("文化", "法治"), tabs().subList(6, 8))
        assertEquals(listOf(6, 7), listOf(stored("8").tabPosition, stored("21").tabPosition))
    }

    @Test
    fun draggingALowChannelAfterScrollingTheEditorMovesIt() {
        openEditor()
        drag(31, 30) // 国际 onto 中国, at the bottom of the scrolled list
        finishAndClose()

        assertEquals(listOf("国际", "中国"), tabs().takeLast(2))
    }

    @Test
    fun tappingADraggedChannelAfterEditingPicksItsPage() {
        openEditor()
        drag(8, 7)
        touch(header().subtitleText, MotionEvent.ACTION_DOWN) // "Done": edit mode ends, the editor stays
        item(7).findViewById<View>(R.id.my_channel_tv).performClick() // 文化, now before 法治
        idle()

        val pager = activity.findViewById<ViewPager>(R.id.home_view_pager)
        assertEquals(6, pager.currentItem)
        assertEquals("文化", tabs()[pager.currentItem])
    }

    @Test
    fun swipingAfterRemovingAChannelWhileOnTheLastTabEnlargesTheNewTab() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val strip = activity.findViewById<ViewGroup>(R.id.tabPageIndicator).getChildAt(0) as ViewGroup
        strip.getChildAt(strip.childCount - 1).performClick() // 国际, the last tab
        idle()
        activity.findViewById<View>(R.id.home_title).findViewById<View>(R.id.channelBtn).performClick()
        idle()
        list = activity.findViewById(R.id.channel_recycler_view)
        longPress(1)
        item(8).findViewById<View>(R.id.my_channel_tv).performClick() // removes 文化
        finishAndClose()

        activity.findViewById<ViewPager>(R.id.home_view_pager).currentItem = 28
        idle()
        val sizes = (0 until strip.childCount).map { (strip.getChildAt(it) as TextView).textSize }
        assertEquals(listOf(28), sizes.indices.filter { sizes[it] == sizes.max() })
    }

    @Test
    fun removingAChannelRemovesItsTabAfterAFixedOneWasTapped() {
        openEditor()
        longPress(1)
        item(1).findViewById<View>(R.id.my_channel_tv).performClick() // a fixed channel stays, and the editor goes on
        item(8).findViewById<View>(R.id.my_channel_tv).performClick()
        finishAndClose()

        assertFalse(tabs().contains("文化"))
        assertEquals(30, tabs().size)
        assertEquals(listOf("2", -1), stored("8").let { listOf(it.type, it.tabPosition) })
    }

    @Test
    fun tappingAMineChannelOutsideEditModePicksItsPage() {
        openEditor()
        item(4).findViewById<View>(R.id.my_channel_tv).performClick() // 北京
        idle()

        assertEquals(View.GONE, list.visibility)
        assertEquals(3, activity.findViewById<ViewPager>(R.id.home_view_pager).currentItem)
    }

    @Test
    fun theOpenEditorLiesAboveTheFloatingAd() {
        AppPrefs.isOnLauncher = true // the launcher has run
        openEditor()
        settle() // the version check brings the floating ad
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.float_ad_layout).visibility)

        com.obnonia.bjissue.touch(activity.findViewById(R.id.float_img)) // where the ad lies, the editor takes the finger
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
