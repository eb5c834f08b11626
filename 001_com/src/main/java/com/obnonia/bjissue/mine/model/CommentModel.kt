/*
 * An item presenter that carries one comment bean and an optional ImageOptions value for binding a
 * comment row.
 */
package com.obnonia.bjissue.mine.model

import android.content.Context
import com.obnonia.bjissue.base.BaseItemPresenter
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.bean.CommentAdapterBean
import com.obnonia.bjissue.utils.ImageOptions

class CommentModel(context: Context, response: ResultListener?) : BaseItemPresenter(context, response) {

    var callback: ImageOptions? = null
    var comment: CommentAdapterBean? = null
    
}
