/*
 * Wraps a data object in status and msg fields; that object holds the paging values lastid and
 * hasmore and several lists of NewsListDataListBean items. The data, video and survey classes are
 * inner, so each needs an enclosing NewsListBean.
 */
package com.obnonia.bjissue.mainhome.bean

class NewsListBean {
    var status: String? = null
    var msg: String? = null
    var data: NewsListDataBean? = null

    inner class NewsListDataBean {
        var lastid: String? = null
        var hasmore: String? = null
        var list: MutableList<NewsListDataListBean>? = null
        var tlist: MutableList<NewsListDataListBean>? = null
        var header: NewsListDataListBean? = null
        var rheader: MutableList<NewsListDataListBean>? = null
    }

    /**
     * Nested rather than inner, so it can be built without an outer instance, which is why
     * FortySpecialBean can import and reuse it.
     */
    class NewsListDataListBean {
        var contentid: String? = null
        var title: String? = null
        var modelid: String? = null
        var imgtype: String? = null
        var thumb: MutableList<String>? = null
        var published: String? = null
        var url: String? = null
        var vtime: String? = null
        var source: String? = null
        var allowcomment: String? = null
        /**
         * label, imgcount, catname and toporlist start as empty strings, while the other fields
         * start as null.
         */
        var label: String? = ""
        var imgcount: String? = ""
        var catname: String? = ""
        var from: String? = null
        var follow: String? = null
        var cindex: String? = null
        var ctotal: String? = null
        var ccatid: String? = null
        var cmore: String? = null
        var cattype: String? = null
        var clastid: String? = null
        var video: NewsVideoBean? = null
        var survey: NewsSurveyBean? = null

        var toporlist: String? = ""
    }

    /**
     * Inner: constructing one needs an enclosing NewsListBean instance.
     */
    inner class NewsVideoBean {
        var url: String? = null

        var poster: String? = null

        var w: String? = null

        var h: String? = null
    }

    inner class NewsSurveyBean {
        var stime: String? = ""

        var etime: String? = ""
    }
}
