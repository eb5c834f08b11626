/*
 * Tests the district picker. In the first test, the 北京 page on the home screen opens
 * ChangeAreaActivity, and the "done" button stores the chosen districts and reloads that page. In
 * the second, the picker opened alone handles deselecting a district and then picking another.
 * Each test runs with BehindTheCheck started and a LocalNews server, kept in server so tearDown
 * can stop it. The choice is read back from AppPrefs.areaId and areaName, each joined with commas.
 */
package com.obnonia.bjissue.mainhome.activity

import android.app.Application
import android.view.View
import android.widget.ListView
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.MyViewPager
import com.obnonia.bjissue.customview.recycler.RecyclerView
import com.obnonia.bjissue.frames
import com.obnonia.bjissue.mainhome.adapter.NewsAdapter2
import com.obnonia.bjissue.mainhome.fragment.HomeFragment
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel
import com.obnonia.bjissue.tapText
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
class ChangeAreaActivityTest {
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

    /** The area button (R.id.aq, which no layout carries) opens the screen; "done" stores the choice and the 北京 list reloads. */
    @Test
    fun choosingTwoDistrictsReloadsTheLocalChannelWithTheirCodes() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        // Moving the pager to index 3 makes the page for cateid "2" create its list.
        home.view!!.findViewById<MyViewPager>(R.id.home_view_pager)!!.currentItem = 3 // 北京 ("2")
        val page = home.childFragmentManager.fragments.first { it.arguments?.getString("cateid") == "2" }
        val list = page.view!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Returns null until the list has an adapter, so the awaits below keep polling instead of
        // failing.
        fun ids() = (list.adapter as NewsAdapter2?)?.dataList?.mapNotNull { it.contentid }
        // Waits until the first load shows 11 rows that have content ids.
        LocalNews.await { frames(50); ids()?.size == 11 }

        // A bare view with id aq is enough for the view model to start ChangeAreaActivity from
        // main; that started intent builds the screen next.
        NewsItemViewModel(main).onViewAttached(View(main).apply { id = R.id.aq })
        val area = Robolectric.buildActivity(ChangeAreaActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val areas = area.findViewById<ListView>(R.id.changeAreaListView)!!
        shadowOf(areas).performItemClick(6) // 石景山区, replacing "全部"
        shadowOf(areas).performItemClick(3) // 朝阳区
        tapText(area.window.decorView, "完成")

        // Although 6 was tapped first, both fields are saved in list order, 3 then 6.
        assertEquals(listOf("3,6", "朝阳区,石景山区"), listOf(AppPrefs.areaId, AppPrefs.areaName))
        // The reload must bring only the rows for districts 3 and 6, content ids 20004 and 20007.
        LocalNews.await { frames(50); ids() == listOf("20004", "20007") }
    }

    @Test
    fun deselectingTheOnlyDistrictThenPickingAnotherSavesThatOne() {
        val area = Robolectric.buildActivity(ChangeAreaActivity::class.java).setup().get()
        val areas = area.findViewById<ListView>(R.id.changeAreaListView)!!
        shadowOf(areas).performItemClick(6) // 石景山区, replacing "全部"
        // A second tap on the same row clears it, so only 朝阳区 ("3") is saved, not both.
        shadowOf(areas).performItemClick(6) // again: now no district is selected
        shadowOf(areas).performItemClick(3) // 朝阳区
        tapText(area.window.decorView, "完成")

        assertEquals(listOf("3", "朝阳区"), listOf(AppPrefs.areaId, AppPrefs.areaName))
    }
}
