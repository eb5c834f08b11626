/*
 * Builds three groups of viewed news from local ObjectBox data and deletes a group's history on
 * request. loadHistory gets three period starts from formatDayOffset and calls loadDayNews for
 * each one. loadDayNews finds the History rows saved from that start up to endTime, maps each to
 * its stored News and appends the result as one group. groupedNews therefore holds its groups in
 * call order 0, 1, 2, which are the indexes openNews and clearGroup use. clearGroup deletes rows
 * off the main thread, then calls loadHistory to rebuild.
 */
package com.obnonia.bjissue.mine.model

import android.content.Context
import android.text.TextUtils
import com.obnonia.bjissue.App
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.dbentity.History
import com.obnonia.bjissue.dbentity.History_
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.utils.DateUtils
import com.obnonia.bjissue.utils.DeviceInfoUtils
import io.objectbox.query.QueryBuilder
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BrowseHistoryModel(context: Context, serverResponse: ResultListener)
    : BaseLoadingPresenter(context, serverResponse) {
    /**
     * The upper bound for every query, in epoch seconds, is fixed when the model is created, so
     * rows saved later fall outside all groups until a new model is made.
     */
    private val endTime = "${System.currentTimeMillis() / 1000}"
    private var newsList: MutableList<News>? = null
    private val dayNews = ArrayList<News>()
    /**
     * The outer index is the period and each inner list is newest first; the periods overlap, so
     * today's news also appear in groups 1 and 2.
     */
    var groupedNews: MutableList<List<News>> = ArrayList()
        private set

    fun loadHistory(){
        // Cleared first so that a reload after clearGroup replaces the three groups instead of
        // appending three more.
        groupedNews.clear()
        val startTime = listOf(0, 1, 2).map {
            formatDayOffset(it)
        }
        startTime.forEach {
            loadDayNews(it)
        }
        // Reported once, after all three groups have been built synchronously on the calling
        // thread.
        onSuccess("", 0)
    }

    private fun formatDayOffset(index:Int):String{
        return when (index) { //0表示今天，1表示最近一周，2表示最近一个月
            0 ->{
                val today = DateUtils.formatNow("yyyy-MM-dd")
                DeviceInfoUtils.instance.parseDateToSeconds(today, "yyyy-MM-dd")
            }
            1 ->{
                val week = DateUtils.getWeekStartDate()
                DeviceInfoUtils.instance.parseDateToSeconds(week, "yyyy-MM-dd")
            }
            2 ->{
                val month = DateUtils.getMonthStartDate()
                DeviceInfoUtils.instance.parseDateToSeconds(month, "yyyy-MM-dd")
            }
            else ->{
                val today = DateUtils.formatNow("yyyy-MM-dd")
                DeviceInfoUtils.instance.parseDateToSeconds(today, "yyyy-MM-dd")
            }
        }
    }

    private fun loadDayNews(startTime:String){
        newsList = ArrayList()
        val list = App.boxStore.boxFor(History::class.java).query()
            .between(History_.savetime, startTime.toLong(), endTime.toLong())
            .orderDesc(History_.savetime)
            .build()
            .find()
        if (list.isNotEmpty()){
            list.forEach{ history->
                val contentId = history.contentid
                val idCate = history.cateid
                // news are matched by content id when there is one, else by web url
                val news:List<News> = if (!TextUtils.isEmpty(contentId)) {
                    val query = App.boxStore.boxFor(News::class.java).query()
                    NewsIdFilter(idCate,contentId).invoke(query).build().find()
                } else {
                    val url = history.weburl
                    val query = App.boxStore.boxFor(News::class.java).query()
                    NewsUrlFilter(idCate,url).invoke(query).build().find()
                }
                // Only the first matching News is kept, and a history whose News row no longer
                // exists is left out of the group.
                if (news.isNotEmpty()) {
                    newsList!!.add(news[0])
                }
            }
        }
        dayNews.clear()
        dayNews.addAll(newsList!!)
        // A fresh list is added because dayNews is cleared on the next call; adding dayNews itself
        // would make every group share one list.
        val groupedNews = ArrayList<News>()
        groupedNews.addAll(dayNews)
        this.groupedNews.add(groupedNews)
    }

    fun openNews(group:Int, position:Int){
        // An out-of-range position returns without opening anything.
        val news = groupedNews[group].getOrNull(position) ?: return
        DeviceInfoUtils.instance.openNewsItem(context,news, news.cateid)
    }

    /**
     * Removes the histories saved in the group's period on a background thread, then reloads.
     */
    fun clearGroup(groupIndex:Int){
        // groupIndex uses the same 0..2 meaning as formatDayOffset. Clearing the week group also
        // deletes today's entries, because the ranges overlap.
        if (groupedNews[groupIndex].isNotEmpty()){
            // Runs on the main thread after removal and also after an error, so the groups are
            // rebuilt either way.
            val onComplete = {
                loadHistory()
            }
            // Recomputes the group's start at deletion time, with the same fixed endTime as the
            // upper bound.
            val onWhere = { history: QueryBuilder<History> ->
                history.between(History_.savetime,
                    formatDayOffset(groupIndex).toLong(), endTime.toLong())
            }
            var disposable: Disposable? = null
            // Flowable.just emits the one query builder, which is filtered, built, run and passed
            // to HistoryRemover on an io thread; the completion action disposes the subscription.
            disposable = Flowable.just(App.boxStore.boxFor(History::class.java).query())
                .map { onWhere(it) }
                .map { it.build() }
                .map { it.find() }
                .map { HistoryRemover(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onComplete() }, { onComplete() }, { disposable?.dispose() })
        }
    }
}
