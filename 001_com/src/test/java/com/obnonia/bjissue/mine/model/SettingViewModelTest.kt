/*
 * Logs out from the settings screen while the main activity shows the mine tab for a stored user.
 * It checks four effects: the cached user id is cleared, exactly one LogoutEvent is posted on the
 * event bus, a toast appears, and the header name returns to a string resource. setUp calls start
 * and resets the skin rather than using startUp, and it starts a local server for the main
 * activity.
 */
package com.obnonia.bjissue.mine.model

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.frames
import newsserver.NewsServer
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

    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        BehindTheCheck.start()
        SkinHelper.resetToDefaultSkin() // as App.onCreate does after the check
        AppPrefs.isOnLauncher = true // the launcher has run
        server = LocalNews.start()
    }

    @After
    fun tearDown() {
        LocalNews.stop(server)
        BehindTheCheck.stop()
    }

    @Test
    fun logoutRemovesTheUserAndTheMineHeaderAsksForLoginAgain() {
        // What a phone login stores (LoginViewModel): no access token.
        InfoCache.saveUserInfo(UserInfo(userId = "1", nickname = "北京用户", userType = "1", userPhone = "13800000000"))
        val events = ArrayList<LogoutEvent>()
        // The subscriber is registered before either activity is built and unregistered right
        // after the click, so the count covers only events posted until then.
        val subscriber = object { @Subscribe fun on(event: LogoutEvent) { events.add(event) } }
        EventBusHelper.register(subscriber)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.b4)!!.performClick() // the mine tab
        frames(500)
        // The header is first checked against the stored nickname, so its later change can only
        // come from the logout.
        val name = main.findViewById<TextView>(R.id.s9)!!
        assertEquals("北京用户", name.text.toString())
        // Both activities stay alive, so the logout on the settings screen must reach the separate
        // main activity.
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val logout = activity.findViewById<View>(R.id.nr)!!

        assertTrue(logout.isClickable)
        logout.performClick()
        // Idling the main looper runs work posted by the click before the cache, event and toast
        // are checked.
        shadowOf(Looper.getMainLooper()).idle()
        EventBusHelper.unregister(subscriber)

        assertNull(InfoCache.getUserInfo().userId)
        assertEquals(1, events.size)
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast())
        // Frames run before the header text is compared, giving the main activity time to react to
        // the logout.
        frames(100)
        assertEquals(main.getString(R.string.d2), name.text.toString())
    }
}
