/*
 * Saves a remote image to the device gallery and reports the outcome in a snackbar. run downloads
 * the url through Glide at original size, and Glide's blocking get() must not be called on the
 * main thread, so the task is run elsewhere. copyToGallery copies the file into an app-named
 * folder under the public Pictures directory, records it in file and asks the media scanner to
 * index it. run's finally block decides which snackbar to show from that field.
 */
package com.obnonia.bjissue.web.image

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.obnonia.bjissue.R
import com.obnonia.bjissue.utils.FileUtils
import com.obnonia.bjissue.utils.SnackbarUtils
import com.obnonia.logger.log
import java.io.File

class SaveImageTask(
        private val context: Context,
        private val url: String,
        private val view: View) : Runnable {

    /**
     * Set by copyToGallery to the copy's destination and read in run's finally block to check that
     * the copy exists.
     */
    private var file: File? = null

    override fun run() {

        var target: File? = null
        try {
            // downloadOnly with SIZE_ORIGINAL yields the cached full-size source file. get()
            // blocks until the download finishes or throws.
            target = Glide.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get()

            target?.let { copyToGallery(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The success message needs both a downloaded file and an existing copy in the gallery
            // folder; any other outcome shows the failure message.
            if (target != null && file!!.exists()) {
                SnackbarUtils.showSnackbar(view, "图片已保存", 1000, 1)
            } else {
                SnackbarUtils.showSnackbar(view, "图片保存失败", 1000, 1)
            }
        }

    }

    private fun copyToGallery(source: File) {

        // 存储到相册目录名
        val storageDir = Environment .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

        val targetPath = storageDir.absoluteFile
        val index = url.lastIndexOf("/")
        val targetName = url.substring(index)

        val appFolder = File(targetPath, context.getString(R.string.ai))
        if (!appFolder.exists()) {
            appFolder.mkdirs()
        }

        val targetFile = File(appFolder, targetName)
        this.file = targetFile

        FileUtils.copyFile(source.path, targetFile.path)

        // let the media scanner pick up the copied image
        val uri = Uri.fromFile(File(targetFile.path))
        // The scan broadcast makes gallery apps list the new file without waiting for a full media
        // rescan.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))

        log("------保存到相册地址-----" + targetFile.path)
    }
}
