/*
 * Tests the update check in the mine menu. Each test sets the version string the local server
 * reports, triggers the check from the menu and looks at the result. checkWith edits the server's
 * settings JSON by reflection, so it must run after setUp has started the server and before the
 * activity asks for the version. The 2.10.0 case expects a dialog naming that version, and the
 * 2.5.9 case expects a toast and no dialog.
 */
package com.obnonia.bjissue.mine.model

import android.app.Application
import android.view.View
import com.google.gson.JsonObject
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.pullview.PullToZoomListViewEx
import com.obnonia.bjissue.frames
import com.obnonia.bjissue.utils.AppPrefs
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VersionUpdateModelTest {

    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
        AppPrefs.isOnLauncher = true
        server = LocalNews.start()
    }

    @After
    fun tearDown() {
        LocalNews.stop(server)
        BehindTheCheck.stop()
    }

    /** Serves [version] as the latest, taps "check for updates" in the mine menu and waits for the answer. */
    private fun checkWith(version: String) {
        val api = ReflectionHelpers.getField<Any>(server, "api")
        // The version string sits under settings.version in the JSON the server answers with.
        ReflectionHelpers.getField<JsonObject>(api, "settings").getAsJsonObject("version").addProperty("version", version)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.b4)!!.performClick() // the mine tab
        frames(500)
        val list = main.findViewById<PullToZoomListViewEx>(R.id.jb)!!
        // setSelection brings row 11 into view; the child is then taken at 11 minus the first
        // visible position, so with first visible position 5 it is child 6.
        list.setSelection(11)
        frames(100)
        list.performItemClick(list.getChildAt(11 - list.firstVisiblePosition), 11, 0)
        // The wait ends on either outcome, so each test can then check which one happened.
        LocalNews.await { ShadowDialog.getLatestDialog() != null || ShadowToast.getTextOfLatestToast() != null }
    }

    @Test
    fun versionsCompareAsNumbers() {
        // As text, 2.10.0 sorts before 2.5.9 because '1' comes before '5'; as numbers, 10 is
        // greater than 5, so a dialog is expected.
        checkWith("2.10.0")
        val offered = ArrayList<View>()
        ShadowDialog.getLatestDialog()!!.window!!.decorView.findViewsWithText(offered, "发现新版本：V2.10.0", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(offered.isNotEmpty())
    }

    @Test
    fun theSameVersionIsAlreadyTheLatest() {
        checkWith("2.5.9")
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())
    }
}
