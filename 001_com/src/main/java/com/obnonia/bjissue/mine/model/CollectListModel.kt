/*
 * Loads the user's stored collects and matches each one to a saved News entry to fill newsList,
 * then reports success to the listener. Collects with action "2" are read newest first by id. Each
 * is matched by category plus contentid, or by category plus weburl when contentid is empty.
 * Removal goes through CollectManager, using the news at a list position.
 */
package com.obnonia.bjissue.mine.model

import android.content.Context
import android.databinding.ObservableBoolean
import android.text.TextUtils
import com.obnonia.bjissue.App
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.dbentity.Collect
import com.obnonia.bjissue.dbentity.Collect_
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.dbentity.News_
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.bean.CommentAdapterBean
import com.obnonia.bjissue.utils.CollectManager

class CollectListModel(context: Context, serverResponse: ResultListener) : BaseLoadingPresenter(context, serverResponse) {

    /**
     * Only loadCollectedNews fills this list. It appends in collect order and does not clear the
     * list first.
     */
    val newsList = mutableListOf<News>()
    val noData = ObservableBoolean(false)

    fun queryCollects(): List<Collect> {
        return App.boxStore.boxFor(Collect::class.java)
                .query()
                .equal(Collect_.action, "2")
                .orderDesc(Collect_.id)
                .build()
                .find()
    }

    fun removeCollect(position: Int) {
        // Removes the stored collect by contentid. position must be inside newsList.
        CollectManager.removeCollect(newsList[position].contentid)
    }

    fun loadCollectedNews() {
        if (queryCollects().isNotEmpty()) {
            queryCollects().forEach {
                val newsid = it.contentid
                val cid = it.cateid
                // Ids and URLs are compared as strings through toString, within the collect's
                // category.
                val news: MutableList<News> = if (!TextUtils.isEmpty(newsid)) {
                    App.boxStore.boxFor(News::class.java)
                            .query()
                            .equal(News_.cateid, cid.toString())
                            .and()
                            .equal(News_.contentid, newsid.toString())
                            .build()
                            .find()
                } else {
                    val weburl = it.weburl
                    App.boxStore.boxFor(News::class.java)
                            .query()
                            .equal(News_.cateid, cid.toString())
                            .and()
                            .equal(News_.weburl, weburl.toString())
                            .build()
                            .find()
                }
                // Only the first match is kept, tagged DEFAULT_TYPE for the adapter. Collects with
                // no stored news are skipped.
                if (news.isNotEmpty()) {
                    news[0].itemType = CommentAdapterBean.DEFAULT_TYPE
                    newsList.add(news[0])
                }
            }
        }
        // This is reached even when nothing was found, so the listener hears back on every
        // completed call.
        onSuccess("", 0)
    }

}
