package com.obnonia.bjissue.mine.bean

/** Reply of apiv2/user/mylog; published is in epoch seconds. */
class MyLogBean {
    var status: String? = null
    var data: List<MyLog>? = null

    class MyLog {
        var title: String? = null
        var url: String? = null
        var contentid: String? = null
        var allowcomment: String? = null
        var published: String? = null
    }
}
