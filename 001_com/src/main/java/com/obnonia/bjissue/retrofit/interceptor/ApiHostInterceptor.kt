package com.obnonia.bjissue.retrofit.interceptor

import com.obnonia.bjissue.utils.AppPrefs
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends requests for the app's own hosts to the "host:port" named by the system property
 * news.api.host, else by AppPrefs.apiHost (plain http). Without a setting, and for any other host
 * (api.weixin.qq.com, api.weibo.com, ...), the request goes out unchanged.
 */
class ApiHostInterceptor : Interceptor {

    private val appHosts = setOf("news-api.example", "upload.media.example", "downloads.example")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url()
        if (url.host() !in appHosts) return chain.proceed(request)
        val target = System.getProperty("news.api.host")?.takeIf { it.isNotEmpty() } ?: AppPrefs.apiHost
        if (target.isEmpty()) return chain.proceed(request)
        val newUrl = url.newBuilder().scheme("http")
                .host(target.substringBefore(':'))
                .port(target.substringAfter(':', "80").toInt())
                .build()
        return chain.proceed(request.newBuilder().url(newUrl).build())
    }
}
