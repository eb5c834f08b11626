package com.obnonia.bjissue.mine.bean

import com.obnonia.bjissue.base.ItemTypeHolder

/**
 * One row of the article-comment, my-comment and my-survey lists; itemType picks the row layout.
 */
class CommentAdapterBean : ItemTypeHolder() {
    var id: String? = null
    var title: String? = null
    var content: String? = null
    var username: String? = null
    var headurl: String? = null
    var time: String? = null
    var sectime: String? = null
    var webUrl: String? = null
    var contentid: String? = null
    var allowcomment: String? = null
    // The survey row's share and video fields, passed on to WebActivity when the row is opened.
    var ctype: String? = null
    var shareimg: String? = null
    var video: String? = null
    var poster: String? = null
    var w: String? = null
    var h: String? = null

    companion object {
        const val DEFAULT_TYPE = 1
        const val COMMENT_TYPE = 2
    }
}
