package com.obnonia.bjissue.listener

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.target.ViewTarget
import com.obnonia.bjissue.R

/**
 * Adjusts Glide's view tagging and memory cache size; manifest module parsing is turned off.
 */
class MyGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        ViewTarget.setTagId(R.id.fy)
        // The memory cache holds about two screens' worth of pixels.
        val memoryCacheSize = MemorySizeCalculator.Builder(context).setMemoryCacheScreens(2f)
                .build()
                .memoryCacheSize.toLong()
        builder.setMemoryCache(LruResourceCache(memoryCacheSize))
    }

    /**
     * Returning false stops Glide from scanning the manifest for modules.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
