/*
 * Checks the list of items the user took part in, covering both its paging and what a tap on a row
 * does. Two items are first recorded on the local server through the real API client, then the
 * activity is built and its view model is read by reflection. setUp and tearDown pair up: the
 * server and user id 1 go in, then the cache, the server and the check helper come out.
 */
package com.obnonia.bjissue.mine.activity

import android.app.Application
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.frames
import com.obnonia.bjissue.dbentity.UserInfo
import com.obnonia.bjissue.mine.model.MyLogModel
import com.obnonia.bjissue.retrofit.ApiClient
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.bjissue.web.activity.WebActivity
import kotlinx.android.synthetic.main.ak.survey_recycler_view
import newsserver.NewsServer
import org.robolectric.util.ReflectionHelpers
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
class MyCommonActivityTest {

    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
        AppPrefs.isOnLauncher = true // the launcher has run
        server = LocalNews.start()
        InfoCache.saveUserInfo(UserInfo().apply { userId = "1" })
    }

    @After
    fun tearDown() {
        InfoCache.clearCache()
        LocalNews.stop(server)
        BehindTheCheck.stop()
    }

    /**
     * Calls setCollect with user id 1 and the given content id and blocks on the first emission,
     * so the server has the record before the activity asks for it.
     */
    private fun takePart(contentid: String) =
            ApiClient.getApiService().setCollect("1", "4", contentid, "1", "", "").blockingFirst()

    @Test
    fun theLoadingRowLoadsTheNextPageOnceAndATapOpensTheItem() {
        // Two records are made one after the other, 10001 first, so the rows' order can be
        // checked.
        takePart("10001")
        takePart("10002")
        val activity = Robolectric.buildActivity(MyCommonActivity::class.java).setup().get()
        val model = ReflectionHelpers.getField<MyLogModel>(activity, "viewModel")

        // the first page's loading row asks for the next; its answer ends the paging and leaves each item once
        val list = activity.survey_recycler_view
        // Waiting on canLoadMore as well as the count places the check after the next-page answer,
        // so an item listed twice would show as a count above 2.
        LocalNews.await { !model.canLoadMore && list.adapter?.itemCount == 2 }
        frames(100)

        // Child 1 must open 10001, the item recorded first, so the newer 10002 is expected at
        // child 0.
        list.getChildAt(1).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, opened.component!!.className)
        assertEquals("10001", opened.getStringExtra("web_contentid"))
    }
}
