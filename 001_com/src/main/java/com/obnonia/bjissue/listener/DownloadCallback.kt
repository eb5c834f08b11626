/*
 * Download callbacks that report progress for a URL and a finished result.
 */
package com.obnonia.bjissue.listener

interface DownloadCallback {

    fun onProgress(progress: Long, url: String)

    fun onFinished(success: Boolean)

}
