package com.obnonia.bjissue.mainhome.bean

/** Reply of api/news/exdata; no caller reads the fields of data. */
class NewsExDataBean {
    var status: String? = null
    var data: ExDataBean? = null

    class ExDataBean
}
