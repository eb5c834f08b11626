/*
 * Loads the signed-in user's survey list with getMyLog and mirrors it into surveys as
 * CommentAdapterBean rows of itemType 1. reload also runs when the view attaches. It first sets
 * emptyVisible from the network state, then adjusts the paging flags, and sends the request only
 * while page is 1. Every reply replaces the whole list and reports "surveyData" or "surveyNoData"
 * through onSuccess. Loading is hidden after every reply and on failure.
 */
package com.obnonia.bjissue.mine.model

import android.content.Context
import android.databinding.ObservableBoolean
import android.view.View
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.bean.CommentAdapterBean
import com.obnonia.bjissue.mine.bean.MyLogBean
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.InfoCache

class MyLogModel(context: Context, serverResponse: ResultListener) : BaseLoadingPresenter(context, serverResponse) {

    var page = 0
    val surveys = mutableListOf<CommentAdapterBean>()
    val emptyVisible = ObservableBoolean(true)

    var refreshing= false
    private var cursor = ""
    val filter = ""
    /** A fresh load may be followed by one load-more; the load-more ends the paging. */
    var canLoadMore = true
        private set


    fun reload() {
        updateEmptyVisible()
        // A refresh keeps the cursor and only turns off canLoadMore. Any other reload shows the
        // loading view, clears the cursor and turns canLoadMore back on.
        if (refreshing) {
            canLoadMore = false
        } else {
            showLoading()
            cursor = ""
            canLoadMore = true
        }
        if (page == 1) {
            // 我的调查
            loadSurveys()
        }

    }

    fun loadSurveys() {
        request(apiService.getMyLog(InfoCache.getUserId().orEmpty()), { handleSurveys(it) }, {
            reportFailed(it.toString(), "mySurveyData")
            hideLoading()
        })
    }

    private fun handleSurveys(log: MyLogBean) {
        val status = log.status
        if ("SEC" == status) {
            val data = log.data
            if (data.isNullOrEmpty()) {
                surveys.clear()
                showMessage("surveyNoData")

            } else {
                // The reply is the whole list each time, so it replaces what is shown.
                surveys.clear()
                for (l in data!!) {
                    val bean = CommentAdapterBean()
                    bean.title = l.title
                    bean.webUrl = l.url
                    bean.contentid = l.contentid
                    bean.allowcomment = l.allowcomment
                    // published is shown as a relative time from DeviceInfoUtils rather than a
                    // fixed date format.
                    bean.time = DeviceInfoUtils.instance.formatRelativeTime(l.published)
                    bean.itemType = 1
                    surveys.add(bean)
                }
                showMessage("surveyData")
            }
        } else {
            showMessage("surveyNoData")
        }
        hideLoading()

    }

    private fun showMessage(msg: String) {
        super.onSuccess(msg, 0)
    }

    private fun updateEmptyVisible() {
        // Offline sets emptyVisible to false and online sets it to true, and the value is
        // re-evaluated on every reload.
        if (!DeviceInfoUtils.instance.isNetworkConnected(context)) {
            emptyVisible.set(false)

        } else {
            emptyVisible.set(true)
        }
    }

    override fun onViewAttached(view: View) {
        this.reload()
    }
}
