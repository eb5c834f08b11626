/*
 * Writes bitmaps to external storage as JPEG files and asks the media scanner to index them.
 * saveBitmapToGallery names the file from the last path segment of a URL, under an app subfolder
 * of the public Pictures directory. It rejects paths that resolve outside that folder, then
 * reports the saved path by toast and log. saveShareBitmap writes to a fixed file name in a
 * configured directory and returns that path, or an empty string.
 */
package com.obnonia.bjissue.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import com.obnonia.bjissue.R
import com.obnonia.bjissue.extensions.toast
import com.obnonia.logger.log
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object ImageSaver{

    private val savedPaths = mutableListOf<String>()

    /**
     * 将bitmap保存到相册里面
     */
    fun saveBitmapToGallery(context: Context, imgurl: String,  bitmap: Bitmap) {



        // 获取相册的目录
        val galleryPath = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .absoluteFile

        // imgurl must contain '/'. With none, lastIndexOf gives -1 and substring throws. For example,
        // "a/b/c.jpg" gives key "/c.jpg".
        val number = imgurl.lastIndexOf("/")

        // The key keeps its leading slash; File(appDir, key) still resolves it under appDir.
        val key = imgurl.substring(number)

        //在相册目录下创建子目录
        val appDir = File(galleryPath, context.getString(R.string.ai))
        if (!appDir.exists()) {
            appDir.mkdirs()
        }

        //得到保存图片的文件
        val file = File(appDir, key)
        // Canonical paths resolve '..', so a URL ending in '/..' gives a file that canonicalises
        // to appDir's parent and is rejected.
        if (!isInsideDirectory(appDir, file)) {
            log("------保存到相册地址无效-----" + imgurl)
            return
        }

        var fos: FileOutputStream? = null
        // Write failures are printed and end the method, so the broadcast and toast below do not run.
        try {
            //创建文件输出流
            fos = FileOutputStream(file)
            //压缩图片，并把图片写入输出流
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)

            fos!!.flush()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            return
        } finally {
            try {
                // Runs on both success and failure paths, including the early returns in the catch
                // blocks.
                fos?.close()

            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        //通知媒体扫描器扫描该文件在相册中显示
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(File(file.path))))


        context.toast("已保存至: " + file.path )


        log("------保存到相册地址-----" + file.path)


    }

    private fun isInsideDirectory(dir: File, file: File): Boolean {
        return try {
            // The trailing separator stops a sibling folder whose name starts with dir's name from
            // matching; any IOException while resolving counts as outside, so the save is skipped.
            file.canonicalPath.startsWith(dir.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * 保存要分享的图片，返回图片路径，失败时返回空字符串
     */
    fun saveShareBitmap(context: Context, bitmap: Bitmap?): String {
        if (bitmap == null) {
            return ""
        }

        val shareDir = File(AppPrefs.fileDirectory)
        if (!shareDir.exists()) {
            shareDir.mkdirs()
        }
        // The name is fixed, so each call replaces the previous share image.
        val file = File(shareDir, context.getString(R.string.fs))

        var fos: FileOutputStream? = null
        try {
            //创建文件输出流
            fos = FileOutputStream(file)
            //压缩图片，并把图片写入输出流
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)

            fos!!.flush()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()

            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        //通知媒体扫描器扫描该文件在相册中显示
        if (file.exists()) {
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(File(file.path))))
            log("分享的图片地址：" + file.path)
            return file.path
        } else {
            return ""
        }

    }


}
