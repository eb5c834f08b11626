/*
 * Checks the guide pager on the welcome screen. It takes the data binding of the content view's
 * first child, moves to the last of four pages and taps the image that appears there. That tap
 * must set the guided flag, start the home screen with source Welcome and finish the welcome
 * screen.
 */
package com.obnonia.bjissue.mine.activity

import android.app.Application
import android.databinding.DataBindingUtil
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.binding.BannerBinding
import com.obnonia.bjissue.utils.AppPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeActivityTest {

    @Before
    fun setUp() {
        BehindTheCheck.start()
        AppPrefs.isOnLauncher = true // the launcher has run
    }

    @After
    fun tearDown() {
        BehindTheCheck.stop()
    }

    @Test
    fun tapOnTheLastGuideImageOpensTheHomeScreen() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // The binding is looked up from the first child of the content view, so the test depends
        // on that layout being inflated through data binding.
        val guide = DataBindingUtil.getBinding<BannerBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertEquals(4, guide.pager.adapter!!.count)
        assertEquals(View.GONE, guide.image.visibility)

        // Index 3 is the last of the four pages; the image's visibility is checked only after the
        // main looper has been idled.
        guide.pager.currentItem = 3
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, guide.image.visibility)
        // isShowGuided is still false here, so its later true value can only come from the tap.
        assertFalse(AppPrefs.isShowGuided)
        guide.image.performClick()

        assertTrue(AppPrefs.isShowGuided)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("Welcome", home.getStringExtra("source"))
        assertTrue(activity.isFinishing)
    }
}
