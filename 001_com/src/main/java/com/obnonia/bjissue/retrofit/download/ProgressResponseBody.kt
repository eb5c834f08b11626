package com.obnonia.bjissue.retrofit.download

import com.obnonia.bjissue.event.EventBusHelper
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio

/**
 * The body of a download response, read through a counter: each read posts a [Progress] with the
 * bytes read so far and the content length (-1 when the server sends none). FileDownloadCallback
 * receives it.
 */
class ProgressResponseBody(response: Response) : ResponseBody() {

    class Progress(val progress: Long, val total: Long)

    private val body: ResponseBody = response.body()!!
    private var source: BufferedSource? = null

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource {
        if (source == null) {
            source = Okio.buffer(object : ForwardingSource(body.source()) {
                var bytesRead = 0L

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val read = super.read(sink, byteCount)
                    if (read != -1L) {
                        bytesRead += read
                        EventBusHelper.postEvent(Progress(bytesRead, contentLength()))
                    }
                    return read
                }
            })
        }
        return source!!
    }
}
