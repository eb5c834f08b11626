/*
 * Loads an article's extra data from the API into exData and reports "exData" success or failure
 * to the listener. loadExData reads the local History rows stored for the content id before
 * fetchExData issues the request.
 */
package com.obnonia.bjissue.web.model

import android.content.Context
import android.text.TextUtils
import com.obnonia.bjissue.App
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.dbentity.History
import com.obnonia.bjissue.dbentity.History_
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mainhome.bean.NewsExDataBean

class ExDataLoader(context: Context, serverResponse: ResultListener) : BaseLoadingPresenter(context, serverResponse) {

    var exData: NewsExDataBean.ExDataBean? = null

    fun loadExData(contentId: String?) {
        // A null or empty id returns at once, so no request is made and the listener is never
        // called.
        if (TextUtils.isEmpty(contentId)) return

        // history entries stored for this content id
        val query = App.boxStore.boxFor(History::class.java).query().equal(History_.contentid, contentId!!).build()
        fetchExData(contentId, query.find())

    }

    private fun fetchExData(contentId: String?, history: List<History>) {

        subscribe(apiService.getNewsExData(contentId!!),
                { handleExData(it) },
                { onFailed(it.toString(), "exData") })
    }

    private fun handleExData(response: NewsExDataBean) {

        // Only status "SEC" stores the data and reports success. Any other status leaves exData
        // unchanged and reports failure with an empty message.
        if("SEC" == response.status) {

            exData = response.data
            onSuccess("exData", 0)

        } else {
            onFailed("", "exData")
        }
    }

}
