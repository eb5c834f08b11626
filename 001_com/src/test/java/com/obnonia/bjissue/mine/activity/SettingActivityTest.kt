/*
 * Covers three settings on the settings screen: clearing the image disk cache, choosing a font
 * size and switching push on or off. Each test arranges state before building the activity (a
 * cache file, an open article, or the stored push flag). It then checks both the text on screen
 * and the AppPrefs value behind it. The local server is started for every test, but only the font
 * test loads a page from it.
 */
package com.obnonia.bjissue.mine.activity

import android.app.Application
import android.content.Intent
import android.support.v7.widget.SwitchCompat
import android.widget.TextView
import com.obnonia.bjissue.App
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.R
import com.obnonia.bjissue.frames
import com.obnonia.bjissue.tapInDialog
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.web.activity.WebActivity
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingActivityTest {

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
    fun clearCacheEmptiesTheImageCacheAndTheLabelSaysSo() {
        // A single 2048-byte file in the image disk cache folder makes the expected label exactly
        // 2.00KB, since 2048 / 1024 = 2.00.
        val images = File(App.mApp.cacheDir, "image_manager_disk_cache").apply { mkdirs() }
        File(images, "picture.0").writeBytes(ByteArray(2048))
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val size = activity.findViewById<TextView>(R.id.be)!!
        LocalNews.await { size.text.toString() == "2.00KB" }

        // Clicking the view and then confirming in the dialog runs the clear; the frames before
        // tapInDialog give the dialog time to appear.
        activity.findViewById<android.view.View>(R.id.bd)!!.performClick()
        frames(100)
        tapInDialog("确认")
        // The folder is checked empty first; the later frames give the label time to be reset
        // before it is compared with the string resource.
        LocalNews.await { images.list()!!.isEmpty() }
        frames(600)

        assertEquals(activity.getString(R.string.kg), size.text.toString())
    }

    @Test
    fun aFontChosenInSettingsIsStoredShownAndFollowedByTheArticle() {
        // The article is built before the settings screen, so it is already open when the font
        // changes elsewhere and must follow that change.
        val article = Robolectric.buildActivity(WebActivity::class.java, Intent()
                .putExtra("webLoadUrl", "http://127.0.0.1:${server.port()}/a/10001.html")
                .putExtra("web_contentid", "10001")).setup().get()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        activity.findViewById<android.view.View>(R.id.f_)!!.performClick()
        frames(100)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.fh)!!.performClick()
        frames(100)

        // Font value 4 must appear as the label 特大 and give the article's WebView a text zoom of
        // 200.
        assertEquals("4", AppPrefs.font)
        assertEquals("特大", activity.findViewById<TextView>(R.id.fb)!!.text.toString())
        assertEquals(200, article.webView!!.settings.textZoom)
    }

    @Test
    fun thePushSwitchShowsAndStoresThePushSetting() {
        // The flag is stored before the activity is built, so the switch's checked state must come
        // from AppPrefs.
        AppPrefs.isPush = true
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val push = activity.findViewById<SwitchCompat>(R.id.lm)!!
        assertEquals(true, push.isChecked)

        push.performClick()

        // The stored flag flips straight after the click, with no frames run.
        assertEquals(false, AppPrefs.isPush)
    }
}
