/*
 * Checks that the card screen draws over the stored splash image and saves a PNG named start.png
 * under the public Pictures folder, in a directory named by R.string.ai. Each test first fills
 * AppPrefs.imgLink, once from the local server's start-page answer and once with a full address.
 * It then builds the screen, waits for paintBitmap, grants storage write and clicks through the
 * save dialog before reading the file's length.
 */
package com.obnonia.bjissue.mine.activity

import android.Manifest
import android.app.Application
import android.os.Environment
import android.view.View
import com.obnonia.bjissue.App
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.R
import com.obnonia.bjissue.frames
import com.obnonia.bjissue.mine.model.SplashViewModel
import com.obnonia.bjissue.utils.AppPrefs
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrawPhotoActivityTest {
    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
        server = LocalNews.start()
    }

    @After
    fun tearDown() {
        LocalNews.stop(server)
        BehindTheCheck.stop()
    }

    /** The card is drawn on the start page's splash image and "save" writes it to Pictures/<app name>/. */
    @Test
    fun theCardIsDrawnOnTheSplashImageAndSavedAsAnImageFile() {
        val calls = LocalNews.Calls()
        SplashViewModel(App.mApp, calls).startSplash() // the launcher's start-page request stores the image link
        // Both tests store the image link before the card screen is built.
        LocalNews.await { AppPrefs.imgLink.isNotEmpty() }
        AppPrefs.isOnLauncher = true

        val card = Robolectric.buildActivity(DrawPhotoActivity::class.java).setup().get()
        // paintBitmap is not ready right after setup(), so the test polls for it before saving.
        LocalNews.await { card.paintBitmap != null }
        // Write permission is granted only after the bitmap is ready but before the save click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        card.findViewById<View>(R.id.e8)!!.performClick()
        frames(100) // the dialog binds its buttons on the next frame
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.e9)!!.performClick()

        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                card.getString(R.string.ai) + "/start.png")
        // length() is 0 for a file that does not exist, so this one assertion also covers a
        // missing file.
        assertTrue(saved.length() > 0)
    }

    @Test
    fun aSplashImageLinkWithHostAndFoldersIsSavedUnderItsFileName() {
        // Even with a host and folders in the link, only its last segment, start.png, becomes the
        // saved file name.
        AppPrefs.imgLink = "http://upload.media.example/uploadfile/start.png" // a start page giving the image's full address
        AppPrefs.isOnLauncher = true
        val card = Robolectric.buildActivity(DrawPhotoActivity::class.java).setup().get()
        LocalNews.await { card.paintBitmap != null }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        card.findViewById<View>(R.id.e8)!!.performClick()
        frames(100)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.e9)!!.performClick()

        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                card.getString(R.string.ai) + "/start.png")
        assertTrue(saved.length() > 0)
    }
}
