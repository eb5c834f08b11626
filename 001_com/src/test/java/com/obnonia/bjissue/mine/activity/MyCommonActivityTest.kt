package com.obnonia.bjissue.mine.activity

import android.app.Application
import android.os.Looper
import android.view.View
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.frames
import com.obnonia.bjissue.dbentity.UserInfo
import com.obnonia.bjissue.retrofit.ApiClient
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.bjissue.web.activity.WebActivity
import kotlinx.android.synthetic.main.ak.survey_recycler_view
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

    private fun takePart(contentid: String) =
            ApiClient.getApiService().setCollect("1", "4", contentid, "1", "", "").blockingFirst()

    @Test
    fun theLoadingRowLoadsTheNextPageOnceAndATapOpensTheItem() {
        takePart("10001")
        // the screen asks for its first page as it is created; one more item is added before it shows the answer
        val screen = Robolectric.buildActivity(MyCommonActivity::class.java).create()
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < end) Thread.sleep(10)
        takePart("10002")
        val activity = screen.start().postCreate(null).resume().visible().get()

        // the first page's loading row asks for the next, which brings the new item; then the paging ends
        val list = activity.survey_recycler_view
        val found = ArrayList<View>()
        LocalNews.await { list.findViewsWithText(found, "新版城市总体规划实施情况发布", View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty() }
        frames(1000)
        assertEquals(2, list.adapter!!.itemCount)

        list.getChildAt(1).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, opened.component!!.className)
        assertEquals("10001", opened.getStringExtra("web_contentid"))
    }
}
