/*
 * Opens the photo viewer on two pictures served by the local news server and checks that its page
 * label follows the pager. It then taps save and waits for the shown picture to appear in the
 * public Pictures folder. setUp marks the launcher as run before starting the server, and tearDown
 * stops the server before the harness.
 */
package com.obnonia.bjissue.web.activity

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.databinding.DataBindingUtil
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.R
import com.obnonia.bjissue.binding.PagerBinding
import com.obnonia.bjissue.customview.MyViewPager
import com.obnonia.bjissue.utils.AppPrefs
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanPhotoActivityTest {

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
    fun theViewerPagesAndSavesThePictureShownToThePicturesFolder() {
        // The server listens on loopback; its port is only known after start, so the URLs are
        // built here. The viewer takes them as the "imgList" array and the start index as
        // "curPos".
        val base = "http://127.0.0.1:${server.port()}/uploadfile"
        val intent = Intent(RuntimeEnvironment.getApplication(), ScanPhotoActivity::class.java)
                .putExtra("imgList", arrayOf("$base/red.png", "$base/blue.png")).putExtra("curPos", 0)
        val controller = Robolectric.buildActivity(ScanPhotoActivity::class.java, intent).setup()
        val viewer = controller.get()
        val pager = viewer.findViewById<MyViewPager>(R.id.photos_pager)!!
        // The label is reached through the pager's data binding, not by an id.
        val label = DataBindingUtil.findBinding<PagerBinding>(pager)!!.tabOne
        // Idling the main looper runs the posted label update before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1 / 2", label.text.toString())

        // Paging to index 1 shows the label as position plus one over the count: "2 / 2".
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2 / 2", label.text.toString())

        // The permission is granted before the tap, so the save is not stopped by a missing grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        viewer.findViewById<View>(R.id.h5)!!.performClick()
        // The file name comes from the shown picture's URL: page 1 is blue.png. It is saved under
        // a subfolder named by the string ai.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                viewer.getString(R.string.ai) + "/blue.png")
        // The save is polled for rather than checked at once.
        LocalNews.await { saved.exists() }
        controller.pause().stop().destroy() // its loading spinners would go on drawing into the next test
    }
}
