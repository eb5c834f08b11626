/*
 * Tests the push broadcast receiver for a message received in the background or the foreground, a
 * notification opened from the push SDK, registration ids and boot. push sends an intent with the
 * SDK's action and extra names to the app's package and idles the main looper. runStarted checks
 * that the next recorded service start is for the expected class, then runs that service with the
 * same intent, because Robolectric records service starts without running them. setUp clears the
 * services started during start-up, so each check sees only the ones the test caused.
 */
package com.obnonia.bjissue.receiver

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.obnonia.bjissue.App
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.frames
import com.obnonia.bjissue.mine.model.DeviceModel
import com.obnonia.bjissue.service.InitService
import com.obnonia.bjissue.service.NotifyService
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.bjissue.web.activity.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JPushReceiverTest {

    private lateinit var app: App
    private val url = "http://news.example/a/10002.html"
    /**
     * The message carries a title, text, url and contentid; the asserts compare against the same
     * title, text and url.
     */
    private val message = """{"title":"大风蓝色预警","text":"今夜有大风","url":"$url","contentid":"10002"}"""

    @Before
    fun setUp() {
        app = BehindTheCheck.startUp()
        shadowOf(app).clearStartedServices()
    }

    @After
    fun tearDown() = BehindTheCheck.stop()

    /** Sends what the push SDK broadcasts to the receiver declared in the manifest. */
    private fun push(action: String, key: String, value: String) {
        app.sendBroadcast(Intent(action).setPackage(app.packageName).putExtra(key, value))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the service that the last start asked for, as the system would. */
    private fun <T : Service> runStarted(cls: Class<T>) {
        val intent = shadowOf(app).nextStartedService
        assertEquals(cls.name, intent.component!!.className)
        // startCommand passes no flags and start id 1, as a first start would.
        Robolectric.buildService(cls, intent).create().startCommand(0, 1)
    }

    @Test
    fun messageInTheBackgroundShowsANotificationThatOpensTheArticle() {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The app's own process is reported at background importance, which selects the
        // notification path checked below.
        shadowOf(am).setProcesses(listOf(RunningAppProcessInfo(app.packageName, 1, null)
                .apply { importance = RunningAppProcessInfo.IMPORTANCE_BACKGROUND }))
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE",
                message)
        // The order matters: the receiver's start of InitService is recorded first, then the start
        // of NotifyService.
        runStarted(InitService::class.java)
        runStarted(NotifyService::class.java)

        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if no notification, or more than one, was posted.
        val shown = shadowOf(nm).allNotifications.single()
        assertEquals("大风蓝色预警", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("今夜有大风", shown.extras.getString(Notification.EXTRA_TEXT))

        shadowOf(app).clearStartedServices() // InitService's keep-alive start of NotifyService
        shown.contentIntent.send() // the tap goes through NotifyService's receiver to InitService
        shadowOf(Looper.getMainLooper()).idle()
        runStarted(InitService::class.java)
        // The article is opened by InitService after it runs, not directly by the receiver.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, opened.component!!.className)
        assertEquals(url, opened.getStringExtra("webLoadUrl"))
    }

    @Test
    fun inFrontAMessageIsOfferedInTheAppAndAnOpenedPushOpensTheArticle() {
        AppPrefs.isOnLauncher = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Services started while MainActivity was built are cleared, so runStarted finds the start
        // caused by the push.
        shadowOf(app).clearStartedServices()
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", message)
        runStarted(InitService::class.java)
        frames(100)
        val prompt = ShadowDialog.getLatestDialog()!!.window!!.decorView
        val shown = ArrayList<View>()
        prompt.findViewsWithText(shown, "今夜有大风", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(shown.isNotEmpty())
        prompt.touchables.first().performClick() // the left button opens the article
        // The article is started from the main activity, so it is read from main's shadow rather
        // than the application's.
        assertEquals(url, shadowOf(main).nextStartedActivity.getStringExtra("webLoadUrl"))

        // The opened-notification action carries the message under a different extra key, and no
        // service is run here before the check.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", message) // the SDK's own notification
        assertEquals(url, shadowOf(main).nextStartedActivity.getStringExtra("webLoadUrl"))
    }

    @Test
    fun deviceRegistrationStoresItsIdAndALaterPushIdRegistersTheDeviceAgain() {
        // The registration broadcast comes before the server starts, so reg-1 is already stored
        // when DeviceModel registers.
        push("cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-1")
        val server = LocalNews.start()
        try {
            DeviceModel(app, null).register("")
            // The device row only gets a deviceid once the server has answered the register call.
            LocalNews.await { !InfoCache.getDeviceInfo().deviceid.isNullOrEmpty() }
            val deviceId = InfoCache.getDeviceInfo().deviceid
            // The new device id must also be copied into AppPrefs.uid.
            assertEquals(deviceId, AppPrefs.uid)
            assertEquals("reg-1", InfoCache.getDeviceInfo().jpushid)

            // A new push id replaces the stored row, so the next start (LauncherActivity) registers again with it.
            push("cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-2")
            assertEquals(null, InfoCache.getDeviceInfo().deviceid)
            DeviceModel(app, null).register("")
            LocalNews.await { !InfoCache.getDeviceInfo().deviceid.isNullOrEmpty() }
            // The second registration must get a different id from the server, tied to reg-2.
            assertNotEquals(deviceId, InfoCache.getDeviceInfo().deviceid)
            assertEquals("reg-2", InfoCache.getDeviceInfo().jpushid)
        } finally {
            LocalNews.stop(server)
        }
    }

    @Test
    fun bootCompletedWithoutExtrasStartsTheAppsService() {
        // No extras are added, so the receiver must handle a bare boot intent and still start
        // InitService.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        runStarted(InitService::class.java)
    }
}
