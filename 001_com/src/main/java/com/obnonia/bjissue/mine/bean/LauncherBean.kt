/*
 * Models a launcher response: status, message, an image link with its target, an event descriptor,
 * and a list of news items reused from NewsListBean.
 */
package com.obnonia.bjissue.mine.bean

import com.obnonia.bjissue.mainhome.bean.NewsListBean

class LauncherBean {
    var status: String? = null
    var msg: String? = null
    var data: LauncherDataBean? = null
    var event: LauncherEventBean? = null
    var redianzixun: List<NewsListBean.NewsListDataListBean>? = null

    /**
     * Declared inner, so an instance can only be built through an enclosing LauncherBean, as can
     * LauncherEventBean.
     */
    inner class LauncherDataBean {
        var img_link: String? = null
        var target: String? = null
    }

    inner class LauncherEventBean {
        var title: String? = null
        var cate_url: String? = null
        var display_index: String? = null
        var insert_index: String? = null
        var title_color: String? = null
    }


}
