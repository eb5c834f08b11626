/*
 * An item presenter holding one News entry for a list row to bind.
 */
package com.obnonia.bjissue.mine.model

import android.content.Context
import com.obnonia.bjissue.base.BaseItemPresenter
import com.obnonia.bjissue.dbentity.News

class NewsModel(context: Context) : BaseItemPresenter(context) {

    var news: News? = null
}
