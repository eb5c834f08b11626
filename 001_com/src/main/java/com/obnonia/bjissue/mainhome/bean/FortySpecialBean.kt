/*
 * Wraps a data object in status and msg fields; its header, tlist and per-category lists reuse
 * NewsListDataListBean, so items share one type with the news list. Every field is nullable.
 */
package com.obnonia.bjissue.mainhome.bean

import com.obnonia.bjissue.mainhome.bean.NewsListBean.NewsListDataListBean

class FortySpecialBean {
    var status: String? = null
    var msg: String? = null
    var data: FortySpecialDataBean? = null

    /**
     * Being inner, each instance keeps a reference to an enclosing FortySpecialBean and cannot be
     * constructed without one.
     */
    inner class FortySpecialDataBean {
        var title: String? = null
        var summary: String? = null
        var headimg: String? = null
        var maskimg: String? = null
        var shareurl: String? = null
        var header: NewsListDataListBean? = null
        var tlist: MutableList<NewsListDataListBean>? = null
        var category: MutableList<FortySpecialCategoryBean>? = null
    }

    inner class FortySpecialCategoryBean {
        var catid: String? = null
        var name: String? = null
        var cattype: String? = null
        var hasmore: String? = null
        var lastid: String? = null
        var list: MutableList<NewsListDataListBean>? = null
    }
}
