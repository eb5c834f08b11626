/*
 * Builds, once and on first access of the object, two ApiService instances backed by Retrofit.
 * Each OkHttpClient uses 20-second connect, read and write timeouts, ApiHostInterceptor, and full
 * request and response logging through the app logger. Gson converts the bodies, and the RxJava2
 * adapter lets the service methods return Observables.
 */
package com.obnonia.bjissue.retrofit

import com.obnonia.bjissue.retrofit.interceptor.ApiHostInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import com.obnonia.logger.log
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * Both services are assigned in init, so they are non-null for every caller of the getters.
     */
    private val apiService: ApiService
    private val testApiService: ApiService

    fun getApiService(): ApiService {
        return apiService
    }

    fun getTestApiService(): ApiService {
        return testApiService
    }

    init {

        val builder: Retrofit
        val retrofit: Retrofit
        val client: OkHttpClient = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(ApiHostInterceptor())
                .addInterceptor(HttpLoggingInterceptor { s -> log(s) }.setLevel(HttpLoggingInterceptor.Level.BODY)) //日志显示级别 ,请求/响应行 + 头 + 体
                .build()
        // The relative paths in ApiService resolve against this base URL; Retrofit requires it to
        // end with a slash.
        builder = Retrofit.Builder()
                .baseUrl("http://news-api.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        apiService = builder.create(ApiService::class.java)

        // A separate client with the same timeouts and interceptors, paired with a second base
        // URL.
        val testClient: OkHttpClient = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(ApiHostInterceptor())
                .addInterceptor(HttpLoggingInterceptor { s -> log(s) }.setLevel(HttpLoggingInterceptor.Level.BODY)) //日志显示级别 ,请求/响应行 + 头 + 体
                .build()
        retrofit = Retrofit.Builder()
                .baseUrl("http://192.168.6.115/")
                .client(testClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        // 测试接口同样由正式地址的 Retrofit 创建
        testApiService = builder.create(ApiService::class.java)
    }


}
