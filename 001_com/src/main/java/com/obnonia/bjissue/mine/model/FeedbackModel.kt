/*
 * Sends the user's feedback text and contact details to the server. register stores both values
 * and calls subscribe. checkResult reports success through onSuccess with "feedback" only when the
 * response status is "SEC", and transport errors go to reportFailed tagged "feedBack".
 */
package com.obnonia.bjissue.mine.model

import android.content.Context
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.bean.CommonBean
import com.obnonia.logger.log

class FeedbackModel(context: Context, listener: ResultListener) : BaseLoadingPresenter(context, listener) {

    private var content: String? = null
    private var contact: String? = null

    /**
     * param[0] is the feedback text and param[1] the contact. Both must be non-null Strings.
     */
    fun register(vararg param: Any?) {
        content = param[0] as String
        contact = param[1] as String
        subscribe(apiService.sendFeedback(content!!,contact!!),
            { checkResult(it) },{ reportFailed(it.toString(),"feedBack") })
    }

    private fun checkResult(bean:CommonBean){
        val status = bean.status
        val msg = bean.msg
        log("-----status----msg----$status---$msg")
        // Any other status is only logged and reaches no listener.
        if ("SEC" == status){
            showMessage("feedback")
        }
    }

    private fun showMessage(msg:String){
        onSuccess(msg, 0)
    }

}
