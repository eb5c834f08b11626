package com.obnonia.bjissue.mine.bean

/** Reply of api/sys/get_hotsearch; data.content holds the hot words joined by ",". */
class SearchHotWordBean {
    var status: String? = null
    var msg: String? = null
    var data: HotWordData? = null

    class HotWordData {
        var content: String? = null
    }
}
