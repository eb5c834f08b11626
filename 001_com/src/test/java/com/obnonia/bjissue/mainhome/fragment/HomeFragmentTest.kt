/*
 * Drives MainActivity under Robolectric against the local news server that LocalNews starts, and
 * checks the two items the home screen builds from that server's answers: the floating ad and the
 * title-bar weather banner. Each test builds the activity, calls settle() so those answers reach
 * the views, then taps views and reads the Intent that the shadow activity records as started.
 * setUp starts BehindTheCheck before the server, and tearDown stops the two in reverse order. The
 * floating-ad test also reads the WeatherAction box to follow the stored close count across
 * rebuilt activities.
 */
package com.obnonia.bjissue.mainhome.fragment

import android.app.Application
import android.view.View
import android.widget.TextView
import com.obnonia.bjissue.App
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.settle
import com.obnonia.bjissue.dbentity.UserInfo
import com.obnonia.bjissue.dbentity.WeatherAction
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.bjissue.web.activity.WebActivity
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
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class HomeFragmentTest {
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

    /** The activity (hd) that MainActivity's version check brings; it is a survey, so the user signs in first. */
    @Test
    fun floatingAdOpensItsTargetAndStaysClosedAfterTheThirdClose() {
        // Expected target URLs are built from the port the local server actually got, so the
        // checks hold whatever port it chose.
        val host = "http://127.0.0.1:${server.port()}"
        val box = App.boxStore.boxFor(WeatherAction::class.java)
        // With a user id saved, the survey ad treats the user as signed in, so the tap goes
        // straight to WebActivity.
        InfoCache.saveUserInfo(UserInfo().apply { userId = "1" })

        // Each round uses a fresh activity; only round 1 taps the ad, and every round closes it,
        // so the stored close count reads 1, 2 and then 3.
        for (closes in 1..3) {
            val c = Robolectric.buildActivity(MainActivity::class.java).setup()
            settle()
            val home = c.get().supportFragmentManager.fragments.first { it is HomeFragment }.view!!
            assertEquals(View.VISIBLE, home.findViewById<View>(R.id.float_ad_layout)!!.visibility)
            if (closes == 1) {
                home.findViewById<View>(R.id.float_img)!!.performClick()
                val opened = shadowOf(c.get()).nextStartedActivity
                assertEquals(WebActivity::class.java.name, opened.component!!.className)
                assertEquals("$host/a/10014.html", opened.getStringExtra("webLoadUrl"))
            }
            home.findViewById<View>(R.id.float_close)!!.performClick()
            assertEquals(View.GONE, home.findViewById<View>(R.id.float_ad_layout)!!.visibility)
            // The count lives on the one WeatherAction row of type "2"; single() throws if there
            // is none or more than one.
            assertEquals(closes, box.all.single { it.type == "2" }.userclosed)
            // The activity is fully torn down so the next round builds a new one that has to read
            // the stored count again.
            c.pause().stop().destroy()
        }

        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        val home = c.get().supportFragmentManager.fragments.first { it is HomeFragment }.view!!
        assertEquals(View.GONE, home.findViewById<View>(R.id.float_ad_layout)!!.visibility)
    }

    /** The weather warning (tqyj) that MainActivity's version check brings shows in the title bar. */
    @Test
    fun weatherBannerShowsInTheTitleBarAndOpensItsTarget() {
        val host = "http://127.0.0.1:${server.port()}"
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        val banner = c.get().findViewById<TextView>(R.id.qo)!!
        assertEquals("大风蓝色预警", banner.text.toString())

        banner.performClick()
        val opened = shadowOf(c.get()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, opened.component!!.className)
        assertEquals("$host/a/10002.html", opened.getStringExtra("webLoadUrl"))
    }
}
