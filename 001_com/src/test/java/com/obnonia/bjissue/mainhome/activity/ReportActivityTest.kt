/*
 * Opens ReportActivity with the launcher marked as run. It checks that tapping the phone icon
 * starts an ACTION_VIEW intent on a tel: URI, and that a long press on the mail icon copies the
 * address to the clipboard.
 */
package com.obnonia.bjissue.mainhome.activity

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.utils.AppPrefs
import kotlinx.android.synthetic.main.an.report_email_img
import kotlinx.android.synthetic.main.an.report_phone_img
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
class ReportActivityTest {

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
        AppPrefs.isOnLauncher = true // the launcher has run
    }

    @After
    fun tearDown() = BehindTheCheck.stop()

    @Test
    fun tapOnThePhoneDialsAndALongPressOnTheMailCopiesIt() {
        val activity = Robolectric.buildActivity(ReportActivity::class.java).setup().get()

        activity.report_phone_img.performClick()
        // Robolectric only records the started intent, so no dialer app is needed to read it back.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, dial.action)
        assertEquals("tel:010-00000000", dial.dataString)

        activity.report_email_img.performLongClick()
        // A missing clip fails right away through !!; the copied address is the clip's first item.
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("report@news.example", clip.getItemAt(0).text.toString())
    }
}
