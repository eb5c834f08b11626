/*
 * Holds the settings for loading one image into an optional ImageView: the url, the size, the
 * placeholder, error and fallback images, a size listener and flags for caching and animation.
 * Each of the three drawable getters returns the Drawable for a resource id when that id is
 * nonzero, looking it up through App.mApp on every read, and otherwise returns the Drawable stored
 * directly.
 */
package com.obnonia.bjissue.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.obnonia.bjissue.App
import com.obnonia.bjissue.listener.DrawableSizeListener

class ImageOptions(
        private val imageView: ImageView? = null,
        var url: String? = "",
        val size: Int = -1,
        var placeholderResId: Int = 0,
        var errorResId: Int = 0,
        val listener: DrawableSizeListener? = null,
        val crossFade: Boolean = false,
        private var placeholderDrawable: Drawable? = null,
        var errorDrawable: Drawable? = null,
        private val fallbackResId: Int = 0,
        var fallbackDrawable: Drawable? = null,
        private var loaded: Boolean = false,
        var skipCache: Boolean = false,
        val noAnimation: Boolean = false) {

    /**
     * These flags are set after construction, not through the constructor.
     */
    var isCircle: Boolean = false
    var isNoPlaceholder: Boolean = false
    var isBlur: Boolean = false

    /**
     * A nonzero placeholderResId takes priority over placeholderDrawable; 0 means no resource is
     * set.
     */
    val placeholder: Drawable?
        get() = if (this.placeholderResId != 0)
            App.mApp.resources.getDrawable(this.placeholderResId)
        else this.placeholderDrawable

    /**
     * The error image follows the same rule, where errorResId wins unless it is 0.
     */
    val error: Drawable?
        get() = if (this.errorResId != 0)
            App.mApp.resources.getDrawable(this.errorResId)
        else this.errorDrawable

    /**
     * The fallback image follows the same rule, using fallbackResId and then fallbackDrawable.
     */
    val fallback: Drawable?
        get() = if (this.fallbackResId != 0)
            App.mApp.resources.getDrawable(this.fallbackResId)
        else this.fallbackDrawable
}
