/*
 * Backs an image viewer that pages through imageUrls and saves the image being shown. Setting
 * currentIndex updates currentUrl and the page label. When a view with id R.id.h5 is attached, the
 * image is saved at once if write-storage permission is held; otherwise a PermissionBundleEvent
 * tagged "scanPhoto" is posted. saveImage compares the file name at the end of currentUrl with the
 * files already in a subfolder of the public Pictures directory and downloads only when no file
 * matches. The download runs SaveImageTask on a single-thread executor and needs hostView to be
 * set.
 */
package com.obnonia.bjissue.web.model

import android.Manifest
import android.content.Context
import android.databinding.ObservableField
import android.databinding.ObservableFloat
import android.os.Bundle
import android.os.Environment
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.PermissionBundleEvent
import com.obnonia.bjissue.extensions.toast
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.web.image.SaveImageTask
import com.obnonia.logger.log
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PhotoSaveModel(context: Context, listener: ResultListener?) : BaseLoadingPresenter(context, listener) {

    // 当前查看的图片所在的索引
    var currentIndex: Int = 0
        set(value) {
            field = value
            // Indexing throws if value is outside imageUrls, so imageUrls must be set before the
            // index. With three URLs and value 0 the label reads "1 / 3"; a single image shows no
            // label.
            currentUrl = imageUrls[value]
            if (imageUrls.size > 1) {
                pageIndexLabel.set("${value + 1} / ${imageUrls.size}")
            } else {
                pageIndexLabel.set("")
            }
        }

    // 当前页面索引
    val pageIndexLabel = ObservableField<String>("")

    // 图片实时缩放比例
    val scale = ObservableFloat(1f)

    // 页面容器
    var hostView: View? = null

    private var executor: ExecutorService? = null
    // 已保存的图片文件列表
    private val savedFileNames: MutableList<String> = mutableListOf()
    // 所有图片地址列表
    var imageUrls: Array<String> = arrayOf()
    // 当前展示图片的地址
    private var currentUrl: String = ""

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)

        // 保存图片
        if (view.id == R.id.h5) {
            log("downLoadImgUrl:$currentUrl")
            if (DeviceInfoUtils.instance.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                saveImage()
            } else {
                val bundle = Bundle()
                bundle.putString("request_type", "scanPhoto")
                val mPermissionsList = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                EventBusHelper.postEvent(PermissionBundleEvent(mPermissionsList, bundle))
            }
        }
    }

    fun saveImage() {
        val name = currentUrl.substring(currentUrl.lastIndexOf("/"))

        // 读取已保存图片列表
        val saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val savePath = saveDir.path + "/" + context.getString(R.string.ai)
        val existsDir = File(savePath)
        val files = existsDir.listFiles()
        // listFiles returns null when the folder does not exist, so no saved copy can be found and
        // the download starts at once.
        if (files == null) {
            // 往未创建路径下开始下载
            downloadImage(currentUrl)
            return
        }

        for (file in files) {
            savedFileNames.add(file.path.substring(file.path.lastIndexOf("/")))
        }

        if (savedFileNames.contains(name)) {
            context.toast("图片已保存至: $savePath")
        } else {
            downloadImage(currentUrl)
        }
        log("-------fileName------$name----${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path}")
    }


    private fun downloadImage(url: String) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor()
        }
        // Without a host view no task is submitted, although the executor has already been
        // created.
        if (hostView == null) return
        executor!!.submit(SaveImageTask(context, url, hostView!!) as Runnable)
    }
}
