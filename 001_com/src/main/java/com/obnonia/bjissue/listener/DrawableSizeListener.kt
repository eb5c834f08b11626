/*
 * A Glide request listener that records each loaded drawable's intrinsic width and height, so
 * subclasses can show the picture in proportion. onResourceReady hands off to the overridable
 * recordSize, and subclasses read the stored size through getWidth and getHeight.
 */
package com.obnonia.bjissue.listener

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * 主要用于Glide监听图片尺寸，为了展示的时候按比例显示
 */
open class DrawableSizeListener : RequestListener<Drawable> {

    /**
     * 宽度
     */
    private var width: Int = 0

    /**
     * 图片高
     */
    private var height: Int = 0

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstRequest: Boolean): Boolean {
        // Returning false lets Glide carry on with its own failure handling, such as setting an
        // error drawable.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        return recordSize(resource, model, target, dataSource, isFirstResource)
    }

    /**
     * Both sizes stay 0 until a load succeeds.
     */
    protected fun getWidth() = width

    protected fun getHeight() = height

    open fun recordSize(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        width = resource.intrinsicWidth
        height = resource.intrinsicHeight
        // False lets Glide still put the drawable on the target, so an override should keep it
        // unless it does the display itself.
        return false
    }

}
