package com.obnonia.bjissue.mine.bean

/** Plain reply: status "SEC" on success; msg is the server's text. */
class CommonBean(val status: String? = null, val msg: String? = null)
