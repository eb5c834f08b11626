/*
 * Mutable holder of headimg, nickname and content, each nullable and starting null.
 */
package com.obnonia.bjissue.mainhome.bean

class CommentListBean {
    var headimg: String? = null
    var nickname: String? = null
    var content: String? = null
}
