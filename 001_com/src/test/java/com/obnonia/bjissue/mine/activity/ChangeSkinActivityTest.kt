/*
 * Checks ChangeSkinActivity's two skin buttons: c1 switches to the green skin and c2 to the red
 * one. After each click and a main-looper idle, the test reads AppPrefs and the colors of two
 * skinned views, the title found by its text and the hx status bar, so a switch that only saved
 * the preference would fail.
 */
package com.obnonia.bjissue.mine.activity

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.R
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.SkinHelper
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
class ChangeSkinActivityTest {

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
        AppPrefs.isOnLauncher = true // the launcher has run
    }

    @After
    fun tearDown() {
        BehindTheCheck.stop()
    }

    @Test
    fun greenComesFromTheSkinPackageAndRedFromTheAppsOwnResources() {
        val activity = Robolectric.buildActivity(ChangeSkinActivity::class.java).setup().get()
        // Idling runs the posted main-thread work before the views are searched.
        shadowOf(Looper.getMainLooper()).idle()
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, "换肤", View.FIND_VIEWS_WITH_TEXT)
        val title = found.first() as TextView // tagged textColor:skin_text_color
        val statusBar = activity.findViewById<View>(R.id.hx)!! // tagged background:skin_status_color

        activity.findViewById<View>(R.id.c1)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SkinHelper.skinGreen, AppPrefs.skin)
        // After the first switch, both the current skin and the previous skin hold green.
        assertEquals(SkinHelper.skinGreen, AppPrefs.preSkin)
        assertEquals(0xFF1B5E20.toInt(), title.currentTextColor) // skin_text_color_green in 002_skin
        assertEquals(0xFF43A047.toInt(), (statusBar.background as ColorDrawable).color) // skin_status_color_green

        activity.findViewById<View>(R.id.c2)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SkinHelper.skinRed, AppPrefs.skin)
        // Red is checked against the app's own skin_text_color resource and not against a fixed
        // value; the status bar is not checked for red.
        assertEquals(activity.resources.getColor(R.color.skin_text_color), title.currentTextColor)
    }
}
