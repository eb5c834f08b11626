/*
 * Mirrors the reply as nested classes of nullable vars, each starting at null; data wraps lastid,
 * hasmore and the comment list.
 */
package com.obnonia.bjissue.mine.bean

/** Reply of api/comment/get_my_comment; published is "yyyy-MM-dd HH:mm". */
class MyCommentBean {
    var status: String? = null
    var msg: String? = null
    var data: MyCommentData? = null

    class MyCommentData {
        var lastid: String? = null
        var hasmore: String? = null
        /**
         * Stays null unless set; nothing here swaps in an empty list.
         */
        var list: List<MyComment>? = null
    }

    class MyComment {
        var id: String? = null
        var title: String? = null
        var content: String? = null
        var published: String? = null
    }
}
