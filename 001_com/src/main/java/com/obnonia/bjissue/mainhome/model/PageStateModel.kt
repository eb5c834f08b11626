/*
 * Exposes a bindable image option built once at construction from the image path, passed through
 * ImageUtils.stripThumbPrefix, with a fixed size value.
 */
package com.obnonia.bjissue.mainhome.model

import android.content.Context
import android.databinding.ObservableField
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.utils.ImageOptions
import com.obnonia.bjissue.utils.ImageUtils

/**
 * Holds the image state built from the given image path.
 */
class PageStateModel(context: Context, serverResponse: ResultListener?, image: String?) : BaseLoadingPresenter(context, serverResponse){

    /**
     * Set only here; a different image path needs a new value set on this field.
     */
    val state = ObservableField<ImageOptions>(ImageOptions(url = ImageUtils.stripThumbPrefix(image), size = 3))

}
