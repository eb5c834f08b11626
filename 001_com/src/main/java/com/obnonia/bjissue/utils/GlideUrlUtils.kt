package com.obnonia.bjissue.utils

import com.bumptech.glide.load.model.GlideUrl

/**
 * Glide models for image addresses.
 */
object GlideUrlUtils {
    /** Stands for a missing address: it names no scheme Glide can fetch, so the load fails at once. */
    private const val NO_IMAGE = "about:blank"

    /** The Glide model of the address; an empty address gives a model whose load fails. */
    fun buildGlideUrl(url: String): GlideUrl = GlideUrl(if (url.isEmpty()) NO_IMAGE else url)
}
