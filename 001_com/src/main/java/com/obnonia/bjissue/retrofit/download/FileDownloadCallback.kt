/*
 * Retrofit callback for one file download: onResponse copies the body to disk on a new thread
 * while EventBus delivers the Progress events, and each way the download ends unregisters from
 * EventBus on the main thread before the subclass is told. Because registration happens in the
 * constructor, an instance serves a single download.
 */
package com.obnonia.bjissue.retrofit.download

import android.os.Handler
import android.os.Looper
import com.obnonia.bjissue.event.EventBusHelper
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException

/**
 * Saves a downloaded body as dir/fileName. Progress posted by ProgressResponseBody reaches
 * onProgress while the body is read; onFinished or onError ends the download. All three run on the
 * main thread.
 */
abstract class FileDownloadCallback(private val dir: String, private val fileName: String) : Callback<ResponseBody> {

    /**
     * Bound to the main looper, so the unregister and the final callbacks run on the main thread
     * even though the copy runs on a worker thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        // Registering at construction means Progress events are received from the first read of
        // the body.
        EventBusHelper.register(this)
    }

    abstract fun onProgress(progress: Long, total: Long)

    abstract fun onFinished(file: File)

    abstract fun onError(t: Throwable)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressEvent(event: ProgressResponseBody.Progress) {
        onProgress(event.progress, event.total)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val body = response.body()
        // A non-2xx reply or a missing body is reported through onFailure, so it is unregistered
        // like a network error; a 404 gives "download failed: HTTP 404".
        if (!response.isSuccessful || body == null) {
            onFailure(call, IOException("download failed: HTTP ${response.code()}"))
            return
        }
        // Reading the body blocks, and each read posts a Progress event.
        Thread {
            try {
                val file = File(dir, fileName)
                file.parentFile?.mkdirs()
                body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                handler.post {
                    EventBusHelper.unregister(this)
                    onFinished(file)
                }
            } catch (e: IOException) {
                // Only IOException is caught; it is routed through onFailure, which posts to the
                // main thread.
                onFailure(call, e)
            }
        }.start()
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        handler.post {
            EventBusHelper.unregister(this)
            onError(t)
        }
    }
}
