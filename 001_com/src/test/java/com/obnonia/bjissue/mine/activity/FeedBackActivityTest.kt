/*
 * Checks the feedback screen from start to finish. An empty send is refused locally with a toast
 * and no dialog. A filled send posts the content and contact to the local server, whose private
 * feedback list is read by reflection. The screen then shows a dialog and closes on its own.
 */
package com.obnonia.bjissue.mine.activity

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.gson.JsonObject
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.frames
import com.obnonia.bjissue.tapText
import com.obnonia.bjissue.utils.AppPrefs
import kotlinx.android.synthetic.main.a_.edit_contact
import kotlinx.android.synthetic.main.a_.input_edittext
import newsserver.NewsServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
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
class FeedBackActivityTest {

    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
        AppPrefs.isOnLauncher = true // the launcher has run
        server = LocalNews.start()
    }

    @After
    fun tearDown() {
        LocalNews.stop(server)
        BehindTheCheck.stop()
    }

    @Test
    fun emptyTextPostsNothingThenTextAndContactArePostedThanksShownAndScreenCloses() {
        // The list is fetched before any send; it is the server's own object, so later reads see
        // each post as it arrives.
        val feedback = ReflectionHelpers.getField<List<JsonObject>>(ReflectionHelpers.getField(server, "api"), "feedback")
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val decor = activity.window.decorView

        tapText(decor, "发送")
        assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast())
        // takeIf turns a dialog that exists but is hidden into null as well, so only a dialog that
        // is showing fails this check.
        assertEquals(null, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })

        activity.input_edittext.setText("字太小")
        activity.edit_contact.setText("13800000000")
        tapText(decor, "发送")
        LocalNews.await { feedback.isNotEmpty() && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("字太小", feedback[0].get("content").asString)
        assertEquals("13800000000", feedback[0].get("contact").asString)
        // Right after the post the screen is still open; it is expected to close only later.
        assertFalse(activity.isFinishing)

        frames(2000)
        // After frames(2000), up to 60 draws with frames(100) between them give the screen time to
        // finish, and the loop stops early once it is finishing.
        for (i in 1..60) if (!activity.isFinishing) activity.window.decorView.draw(Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888))).also { frames(100) }
        assertTrue(activity.isFinishing)
    }
}
