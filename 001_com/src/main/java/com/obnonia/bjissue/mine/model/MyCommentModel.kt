/*
 * Fetches the signed-in user's comment list from the server page by page, and can delete one
 * comment by commentId. Each "SEC" reply stores the next lastid and hasmore, turns every entry
 * into a CommentAdapterBean appended to comments, and reports the tag "myComment" through
 * onSuccess. Any other status reports "noMyComment". Attaching the view resets lastId, refreshes
 * the noNetwork flag and starts the first load, so later loadMyComments calls continue from the
 * stored lastId.
 */
package com.obnonia.bjissue.mine.model

import android.content.Context
import android.databinding.ObservableBoolean
import android.view.View
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.bean.CommentAdapterBean
import com.obnonia.bjissue.mine.bean.CommonBean
import com.obnonia.bjissue.mine.bean.MyCommentBean
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.logger.log

class MyCommentModel(context: Context, serverResponse: ResultListener) : BaseLoadingPresenter(context, serverResponse) {

    val noNetwork = ObservableBoolean(false)
    val emptyState = ObservableBoolean(false)
    val comments: MutableList<CommentAdapterBean> = arrayListOf()
    /**
     * Paging cursor sent to getMyComments. A reply without lastid leaves it null, which orEmpty
     * then sends as an empty string.
     */
    var lastId: String? = ""
    var hasMore: String? = ""
        private set
    var commentId: String? = null

    //获取我的评论（回复）列表
    fun loadMyComments() {
        request(apiService.getMyComments(InfoCache.getUserId().orEmpty(), lastId.orEmpty()), { handleMyComments(it) }, { reportFailed(it.toString(), "myCommentData") })
    }

    // 处理我的评论列表
    private fun handleMyComments(myComment: MyCommentBean) {
        val status = myComment.status
        log("---status---msg----$status-----${myComment.msg}")
        if ("SEC" == status) {
            val data = myComment.data
            this.lastId = data?.lastid
            this.hasMore = data?.hasmore
            val list = data?.list
            // comments is only appended to here and never cleared, so rows from earlier pages stay
            // ahead of the new ones.
            if (!list.isNullOrEmpty()) {
                for (c in list!!) {
                    val bean = CommentAdapterBean()
                    // published is parsed as yyyy-MM-dd HH:mm into seconds and re-formatted to
                    // just MM-dd for the row.
                    val timeStamp = DeviceInfoUtils.instance.parseDateToSeconds(c.published, "yyyy-MM-dd HH:mm")
                    bean.time = DeviceInfoUtils.instance.formatTimestamp(timeStamp, "MM-dd")
                    bean.content = c.content
                    bean.title = c.title
                    bean.id = c.id
                    bean.itemType = CommentAdapterBean.DEFAULT_TYPE
                    comments.add(bean)
                }
            }
            showMessage("myComment")
        } else {
            showMessage("noMyComment")
        }
    }

    // 删除单条评论消息
    fun deleteComment() {
        // commentId must be set before this call; a null value throws at the !! before any request
        // is made.
        request(apiService.deleteComment(InfoCache.getUserId().orEmpty(), commentId!!), { handleDeleteResult(it) }, { reportFailed(it.toString(), "delMyComment") })
    }

    private fun handleDeleteResult(result: CommonBean) {
        val status = result.status
        log("---status---msg---$status----${result.msg}")
        if ("SEC" == status) {
            showMessage("delMyComment")
        }
    }

    override fun onViewAttached(view: View) {
        this.lastId = ""
        checkNetwork()
        loadMyComments()

    }

    fun checkNetwork() {
        if (!DeviceInfoUtils.instance.isNetworkConnected(context)) {
            noNetwork.set(true)
        } else {
            noNetwork.set(false)
        }
    }

    private fun showMessage(msg: String) {
        super.onSuccess(msg, 0)
    }

}
