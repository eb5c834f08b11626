/*
 * Reply model with status and msg around CommentData, which holds a list of Comment entries plus
 * hasmore and lastid. Every field is nullable and stays null when the reply omits it.
 */
package com.obnonia.bjissue.web.bean

/** Reply of api/comment/get_article_comment; published is "yyyy-MM-dd HH:mm". */
class CommentGetBean {
    var status: String? = null
    var msg: String? = null
    var data: CommentData? = null

    class CommentData {
        var hasmore: String? = null
        var lastid: String? = null
        var list: List<Comment>? = null
    }

    class Comment {
        var id: String? = null
        var nickname: String? = null
        var headimg: String? = null
        var content: String? = null
        var published: String? = null
    }
}
