/*
 * A Glide app module that sets the size of the memory cache and sends picture downloads through
 * OkHttp. applyOptions sets the view tag id and an LRU memory cache, and registerComponents swaps
 * in the OkHttp URL loader.
 */
package com.obnonia.bjissue.listener

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.target.ViewTarget
import com.obnonia.bjissue.R
import com.obnonia.bjissue.retrofit.interceptor.ApiHostInterceptor
import okhttp3.OkHttpClient
import java.io.InputStream

class MyGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Glide's ViewTarget keeps its request in the view tag under this id, which leaves the
        // plain view tag free for other code.
        ViewTarget.setTagId(R.id.fy)
        // The calculator works from the device screen, so setting 2 screens gives room for about
        // two full screens of pixels.
        val memoryCacheSize = MemorySizeCalculator.Builder(context).setMemoryCacheScreens(2f)
                .build()
                .memoryCacheSize.toLong()
        builder.setMemoryCache(LruResourceCache(memoryCacheSize))
    }

    /** Pictures are fetched through OkHttp with ApiHostInterceptor, so the API host setting points them too. */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace drops Glide's default GlideUrl loader, so URL loads go through this client
        // instead.
        registry.replace(GlideUrl::class.java, InputStream::class.java,
                OkHttpUrlLoader.Factory(OkHttpClient.Builder().addInterceptor(ApiHostInterceptor()).build()))
    }

    /**
     * False skips the search for Glide modules declared in the manifest.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
