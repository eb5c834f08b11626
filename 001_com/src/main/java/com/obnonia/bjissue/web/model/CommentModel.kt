package com.obnonia.bjissue.web.model

import android.content.Context
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.web.bean.CommentSendBean
import com.obnonia.logger.log

class CommentModel(context: Context, serverResponse: ResultListener) : BaseLoadingPresenter(context, serverResponse) {

    private var contentId: String? = null
    private var userId: String? = null
    private var commentText: String? = null

    /**
     * params must be contentId, userId and comment text, as Strings in that order, or the cast
     * throws.
     */
    fun send(vararg params: Any?) {

        contentId = params[0] as String
        userId = params[1] as String
        commentText = params[2] as String

        subscribe(apiService.addComment(userId!!, contentId!!, commentText!!),
                { handleSendResult(it) },
                { reportFailed(it.toString(), "sendComment") })
    }

    private fun handleSendResult(response: CommentSendBean) {

        val status = response.status
        log("status:$status---msg:${response.msg}")

        // Only "SEC" notifies the listener of success. Any other status is reported as a
        // failure.
        if ("SEC" == status) {
            notifyResult("sendcomment")
        } else {
            reportFailed("status:$status---msg:${response.msg}", "sendComment")
        }
    }

    private fun notifyResult(cmd: String) {
        super.onSuccess(cmd, 0)
    }

}
