/*
 * Models a search response: status and message wrap one page of results, and each result carries
 * its id, title, link, publish time, thumbnails, category and source fields.
 */
package com.obnonia.bjissue.mine.bean

class SearchResultBean {

    var msg: String? = null
    var status: String? = null
    var data: SearchData? = null

    class SearchData {

        var lastid: String? = null
        /**
         * Non-null Int starting at 0, unlike the nullable fields around it.
         */
        var hasmore: Int = 0
        var list: List<SearchList>? = null


        class SearchList {

            var contentid: String? = null
            var title: String? = null
            var url: String? = null
            var published: String? = null
            var ctype: String? = null
            var thumb: List<String>? = null
            var allowcomment: String? = null
            var catid: String? = null
            var author: String? = null
            var modelid: String? = null
            var source: String? = null
        }
    }
}
