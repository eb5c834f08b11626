package com.obnonia.bjissue.mine.bean

/** Reply of apiv2/user/vlog. */
class AccessRecordBean(val status: String? = null, val msg: String? = null, val data: Int = 0)
