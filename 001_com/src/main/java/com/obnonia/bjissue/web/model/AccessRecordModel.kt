/*
 * Sends an access record to the server. sendAccessRecord joins device id, user id, action code and
 * payload with '|', passes the result through ContentDecoder().encrypt and sends it through
 * apiService.getAccessRecord with the inherited request helper. The action is kept in a field that
 * the response handlers read later, so the base onSuccess and onFailed callbacks run only for
 * action "1".
 */
package com.obnonia.bjissue.web.model

import android.content.Context
import android.text.TextUtils
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.bean.AccessRecordBean
import com.obnonia.bjissue.utils.ContentDecoder
import com.obnonia.bjissue.utils.InfoCache

class AccessRecordModel(context: Context, listener: ResultListener? = null) : BaseLoadingPresenter(context, listener) {
    // 访问记录接口类型
    companion object {
        private val typeOne = "1"
        val typeTwo = "2"
        val typeThree = "3"
        val typeFour = "4"
        private const val typeFive = "5"
        val typeSix = "6"
    }

    private val separator = '|'
    private var action: String? = null

    fun sendAccessRecord(payload: String?, action: String = typeOne) {
        var userId = InfoCache.getUserId()
        // A missing user id, or the marker "N", is sent as "0". For example, device "d1", no
        // login, action "1" and payload "p" give "d1|0|1|p" before encryption.
        if (TextUtils.isEmpty(userId) || "N" == userId) {
            userId = "0"
        }
        this.action = action
        val param = ContentDecoder().encrypt(InfoCache.getDeviceId() + separator + userId + separator + action + separator + payload)
        request(apiService.getAccessRecord(param), { accessRecordBean -> handleResponse(accessRecordBean) }, { e -> reportFailed(e.toString(), "setAccess") })
    }

    private fun handleResponse(bean: AccessRecordBean) {
        val status = bean.status
        bean.msg
        if ("SEC" == status) {
            logStatus("setAccess", bean.data)
        } else {
            logError("", "setAccess")
        }
    }

    private fun logError(msg: String, url: String) {
        if (action == typeOne) {
            super.onFailed(msg, url)
        }
    }

    private fun logStatus(url: String, status: Int) {
        if (action == typeOne) {
            super.onSuccess(url, status)
        }
    }
}
