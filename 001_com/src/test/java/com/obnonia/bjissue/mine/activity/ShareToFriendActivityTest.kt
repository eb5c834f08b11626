/*
 * Shares the app through the share sheet three times, choosing a different channel each time, and
 * checks the toast each channel shows. setUp calls BehindTheCheck.start and then resets the skin
 * itself, where other tests use startUp. A subscriber on the event bus records CodeEvent codes.
 * The Weibo path is followed by building WBShareCallBackActivity from the intent the share screen
 * started, then handing it the intent it started in turn.
 */
package com.obnonia.bjissue.mine.activity

import android.app.Application
import android.os.Looper
import android.view.View
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.R
import com.obnonia.bjissue.event.CodeEvent
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.otherloginshare.WBShareCallBackActivity
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.SkinHelper
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Share the app through the share sheet; no WeChat, QQ or Weibo is installed here. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareToFriendActivityTest {

    @Before
    fun setUp() {
        BehindTheCheck.start()
        SkinHelper.resetToDefaultSkin() // as App.onCreate does after the check (its analytics would toast here)
        AppPrefs.isOnLauncher = true // the launcher has run
    }

    @After
    fun tearDown() {
        BehindTheCheck.stop()
    }

    @Test
    fun eachShareSheetActionReachesTheHelperOfItsChannel() {
        val codes = ArrayList<Int>()
        // The subscriber is registered before any share and unregistered before the asserts, so
        // the codes list holds only events from these three shares.
        val subscriber = object { @Subscribe fun on(event: CodeEvent) { codes.add(event.code) } }
        EventBusHelper.register(subscriber)
        val activity = Robolectric.buildActivity(ShareToFriendActivity::class.java).setup().get()
        // Each call opens the sheet, idles the main looper, taps the chosen channel's button and
        // idles again, so its toast or started activity is recorded before the next check.
        fun share(channel: Int) {
            activity.findViewById<View>(R.id.nz)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle() // the sheet binds its buttons
            ShadowDialog.getLatestDialog().findViewById<View>(channel).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        share(R.id.o3)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        share(R.id.nw)
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast())
        share(R.id.o1) // Weibo shares from its own screen, which gets Weibo's answer as a new intent
        val weibo = Robolectric.buildActivity(WBShareCallBackActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        // The intent the callback screen started is delivered back to it through newIntent, which
        // drives its handling of Weibo's answer.
        weibo.newIntent(shadowOf(weibo.get()).nextStartedActivity)
        EventBusHelper.unregister(subscriber)

        // Across all three shares exactly one code, 0, is expected, and the callback screen
        // finishes after its toast.
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(0), codes)
        assertTrue(weibo.get().isFinishing)
    }
}
