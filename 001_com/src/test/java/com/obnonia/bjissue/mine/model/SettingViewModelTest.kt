package com.obnonia.bjissue.mine.model

import android.app.Application
import android.os.Looper
import android.view.View
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.R
import com.obnonia.bjissue.dbentity.UserInfo
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.LogoutEvent
import com.obnonia.bjissue.mine.activity.SettingActivity
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.bjissue.utils.SkinHelper
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingViewModelTest {

    @Before
    fun setUp() {
        BehindTheCheck.start()
        SkinHelper.resetToDefaultSkin() // as App.onCreate does after the check
        AppPrefs.isOnLauncher = true // the launcher has run
    }

    @After
    fun tearDown() {
        BehindTheCheck.stop()
    }

    @Test
    fun logoutRemovesTheUserAndPostsTheLogout() {
        // What a phone login stores (LoginViewModel): no access token.
        InfoCache.saveUserInfo(UserInfo(userId = "1", nickname = "北京用户", userType = "1", userPhone = "13800000000"))
        val events = ArrayList<LogoutEvent>()
        val subscriber = object { @Subscribe fun on(event: LogoutEvent) { events.add(event) } }
        EventBusHelper.register(subscriber)
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val logout = activity.findViewById<View>(R.id.nr)!!

        assertTrue(logout.isClickable)
        logout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        EventBusHelper.unregister(subscriber)

        assertNull(InfoCache.getUserInfo().userId)
        assertEquals(1, events.size)
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast())
    }
}
