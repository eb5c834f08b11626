package com.obnonia.bjissue.web.bean

/** Reply of api/comment/add_comment. */
class CommentSendBean(val status: String? = null, val msg: String? = null)
