/*
 * Pages one article's comments from the API into comments, using lastId as the paging cursor.
 * onViewAttached starts the first load. A caller sets topicId before that, and sets loadMore
 * before calling loadComments for the next page. Three observable flags switch the bound layout
 * between content, empty and network-error views. Success is reported as "commentData" through the
 * listener.
 */
package com.obnonia.bjissue.web.model

import android.content.Context
import android.databinding.ObservableBoolean
import android.view.View
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.bean.CommentAdapterBean
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.web.bean.CommentGetBean
import com.obnonia.logger.log

class WebPageModel(context: Context, serverResponse: ResultListener)
    :
        BaseLoadingPresenter(context, serverResponse) {

    /**
     * Must be set before loadComments runs, because the request dereferences it with !!.
     */
    var topicId: String? = null
    /**
     * The cursor is "" for a first page or refresh, and after that the lastid from each successful
     * response.
     */
    private var lastId: String? = null
    var hasMore: String? = null

    var refreshing = false
    var loadMore = false

    val comments: MutableList<CommentAdapterBean> = mutableListOf()
    var showContent = ObservableBoolean(true)
    var showEmpty = ObservableBoolean(false)
    var showNetworkError = ObservableBoolean(false)

    override fun onViewAttached(view: View) {
        loadComments()
    }


    fun loadComments() {

        // Offline, the error view is shown and nothing is requested.
        if (!DeviceInfoUtils.instance.isNetworkConnected(context)) {
            showNetworkError.set(true)
            showContent.set(false)
            return
        } else {
            showNetworkError.set(false)
            showContent.set(true)
        }

        // A refresh clears the cursor and shows loading. Load more keeps the cursor, so the next
        // request continues after the last item received.
        if (loadMore) {
            refreshing = false
        } else {
            lastId = ""
            refreshing = true
            showLoading()
        }

        subscribe(apiService.getArticleComments(topicId!!, lastId.orEmpty()),
                { handleResponse(it) },
                {
                    reportFailed(it.toString(), "webCommentData")
                    hideLoading()
                })
    }

    private fun handleResponse(response: CommentGetBean) {

        val status = response.status
        log("---status---msg-----$status----${response.msg}")
        if ("SEC" == status) {
            response.data!!.let {
                hasMore = it.hasmore
                lastId = it.lastid
                val list = it.list

                // An empty page leaves the list unchanged even on refresh. The list is cleared
                // only when a refresh brings at least one item, and load-more pages are appended.
                if (!list.isNullOrEmpty()) {
                    if (refreshing) {
                        comments.clear()
                    }
                    list?.forEach { bean ->
                        val adapterBean = CommentAdapterBean()
                        bean.published?.let {
                            // The published time, in "yyyy-MM-dd HH:mm" form, is parsed to seconds
                            // and shown as month and day only.
                            val timestamp = DeviceInfoUtils.instance.parseDateToSeconds(bean.published, "yyyy-MM-dd HH:mm")
                            adapterBean.time = DeviceInfoUtils.instance.formatTimestamp(timestamp, "MM-dd")
                        }
                        adapterBean.username = bean.nickname
                        adapterBean.headurl = bean.headimg
                        adapterBean.content = bean.content
                        adapterBean.id = bean.id
                        adapterBean.itemType = CommentAdapterBean.COMMENT_TYPE
                        comments.add(adapterBean)
                    }
                }
            }
            // Success is reported even when the page was empty.
            showContent.set(true)
            showEmpty.set(false)
            onSuccess("commentData", 0)
        } else {
            // A status other than "SEC" shows the empty view and does not call the listener.
            showEmpty.set(true)
            showContent.set(false)
        }
        hideLoading()
    }
}
