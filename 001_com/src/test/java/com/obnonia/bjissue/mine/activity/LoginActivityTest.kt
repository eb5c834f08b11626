/*
 * Drives the login screen against the local server through four cases. Empty fields are refused
 * locally, and a wrong password is refused by the server. The right password stores the user,
 * posts one LoginEvent on the EventBus and closes the screen with result code 3. The three
 * third-party buttons are tried with none of their apps installed. logIn types into the binding's
 * two edits and clicks R.id.iw without idling the looper, so answers from the server are waited
 * for with LocalNews.await.
 */
package com.obnonia.bjissue.mine.activity

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.R
import com.obnonia.bjissue.binding.MineEditBinding
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.frames
import com.obnonia.bjissue.event.LoginEvent
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.SkinHelper
import com.obnonia.bjissue.utils.InfoCache
import newsserver.NewsServer
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import android.databinding.DataBindingUtil

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginActivityTest {

    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        BehindTheCheck.start()
        SkinHelper.resetToDefaultSkin() // as App.onCreate does after the check (its analytics would toast here)
        AppPrefs.isOnLauncher = true // the launcher has run
        server = LocalNews.start()
    }

    @After
    fun tearDown() {
        LocalNews.stop(server)
        BehindTheCheck.stop()
    }

    /** The login form's binding: its first edit is the phone, its second the password. */
    private fun form(activity: LoginActivity): MineEditBinding =
            DataBindingUtil.getBinding(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    private fun logIn(activity: LoginActivity, phone: String, password: String) {
        form(activity).firstEditText.setText(phone)
        form(activity).secondEditText.setText(password)
        activity.findViewById<View>(R.id.iw)!!.performClick()
    }

    /** Draws frames until the slide-back layout has slid the screen out (and finished it). */
    private fun slideOut(activity: Activity) {
        for (i in 1..20) if (!activity.isFinishing) activity.window.decorView.draw(Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888))).also { frames(50) }
    }

    @Test
    fun emptyFieldsAndAWrongPasswordAreRefused() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        logIn(activity, "", "123456")
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        // The empty-field refusals are asserted straight after the click, while the wrong password
        // needs await because its answer comes from the server.
        logIn(activity, "13800000000", "")
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        logIn(activity, "13800000000", "654321")
        LocalNews.await { ShadowToast.getTextOfLatestToast() == "密码错误" }

        // A refused login leaves no user id cached and keeps the screen open.
        assertNull(InfoCache.getUserInfo().userId)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theRightPasswordStoresTheUserPostsTheLoginAndClosesTheScreen() {
        val events = ArrayList<LoginEvent>()
        // A local object with a @Subscribe method is enough for EventBus; it is unregistered
        // before the assertions so it does not outlive this test.
        val subscriber = object { @Subscribe fun on(event: LoginEvent) { events.add(event) } }
        EventBusHelper.register(subscriber)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        // The number carries a +86 prefix, while the assertion below expects it stored without
        // one.
        logIn(activity, "+8613800000000", "123456")
        LocalNews.await { InfoCache.getUserInfo().userId != null }
        slideOut(activity)
        assertTrue(activity.isFinishing)
        EventBusHelper.unregister(subscriber)

        val user = InfoCache.getUserInfo()
        assertEquals("13800000000", user.userPhone)
        assertTrue(!user.userId.isNullOrEmpty() && !user.nickname.isNullOrEmpty())
        assertEquals(1, events.size)
        // Result code 3 is the one the screen set before finishing.
        assertEquals(3, shadowOf(activity).resultCode)
    }

    /** Neither QQ, Weibo nor WeChat is installed here: each login ends without a user. */
    @Test
    fun eachThirdPartyLoginEndsAsTheCodeEndsItWithoutItsApp() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val says = ArrayList<String>()
        // Each click is followed by a looper idle before the latest toast is read, so each entry
        // in says is that button's own message, in button order.
        for (button in intArrayOf(R.id.j1, R.id.j2, R.id.j3)) {
            activity.findViewById<View>(button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            says.add(ShadowToast.getTextOfLatestToast().toString())
        }

        assertEquals(listOf(activity.getString(R.string.kc), activity.getString(R.string.d1),
                activity.getString(R.string.wx_not_installed)), says)
        assertNull(InfoCache.getUserInfo().userId)
        assertFalse(activity.isFinishing)
    }
}
