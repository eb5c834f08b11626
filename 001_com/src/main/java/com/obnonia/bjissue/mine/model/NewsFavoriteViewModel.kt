/*
 * Sends add and delete requests for a user's collect and follow actions through the base
 * presenter's subscribe helper, then turns the server's reply into a result code for the listener.
 * A reply counts only when its status is "SEC" and its msg is non-null. The msg text then picks
 * one of the codes "add_1" to "add_4", "del_1" or "del_2", which is passed on through showMessage.
 * Follow and unfollow replies also rewrite the follow field of matching News rows in the local
 * ObjectBox store on an IO thread.
 */
package com.obnonia.bjissue.mine.model

import android.content.Context
import com.obnonia.bjissue.App
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.dbentity.News_
import com.obnonia.bjissue.extensions.toast
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.bean.CommonBean
import com.obnonia.logger.log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class NewsFavoriteViewModel(context: Context, serverResponse: ResultListener) : BaseLoadingPresenter(context, serverResponse) {

    fun addBehavior(userId: String?, newsType: String?, contentid: String?, title: String?, url: String?, source: String?) {

        // Null arguments are sent as empty strings. The order passed to setCollect differs from
        // this method's own: source comes before title and url.
        subscribe(apiService.setCollect(userId.orEmpty(), newsType.orEmpty(), contentid.orEmpty(), source.orEmpty(), title.orEmpty(), url.orEmpty()),
                { bean -> handleAddMessage(contentid, bean) },
                { error -> reportFailed(error.toString(), "userBehavior") })
    }

    fun delBehavior(userId: String?, action: String, contentid: String?) {
        subscribe(apiService.deleteCollect(userId.orEmpty(), action, contentid.orEmpty()),
                { bean -> handleDelMessage(contentid, bean) },
                { error -> reportFailed(error.toString(), "userDelBehavior") }
        )
    }

    private fun handleAddMessage(contentid: String?, bean: CommonBean) {
        val msg = bean.msg
        val status = bean.status
        "-----status----msg----$status------$msg".log()
        if ("SEC" == status && msg != null) {
            // A msg not listed here produces no callback at all. Only the follow reply (关注成功)
            // updates the local database; the collect reply shows the same toast but leaves local
            // rows unchanged.
            when (msg) {
                "关注成功" -> {
                    showMessage("add_1")
                    context.toast("收藏成功")
                    updateNewsState(contentid, true)
                }
                "收藏成功" -> {
                    showMessage("add_2")
                    context.toast("收藏成功")
                }
                "评论成功" -> {
                    showMessage("add_3")
                }
                "参与成功" -> {
                    showMessage("add_4")
                }
            }
        }
    }

    // 在本地数据库中更新该内容的关注状态
    private fun updateNewsState(contentid: String?, isAdd: Boolean) {
        if (contentid != null) {
            // The find and the put run inside map steps, so with subscribeOn(io) the database work
            // happens off the main thread once the stream is subscribed.
            val box = App.boxStore.boxFor(News::class.java)
            var disposable: Disposable? = null
            disposable = Observable.just(box.query())
                    .map { it.equal(News_.contentid, contentid) }
                    .map { it.build().find() }
                    .map { news -> news }
                    .map { news ->
                        if (news.isNotEmpty()) {
                            news.forEach {
                                // Every row with this contentid gets "1" on follow and "0" on
                                // unfollow; an empty result simply puts an empty list.
                                it.follow = if (isAdd) "1" else "0"
                            }
                        }
                        news
                    }
                    .map { news ->
                        box.put(news)
                        news
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { }, { disposable?.dispose() })
        }
    }

    private fun handleDelMessage(contentid: String?, bean: CommonBean) {
        val status = bean.status
        val msg = bean.msg
        "---status---msg----$status-----$msg".log()
        if ("SEC" == status && msg != null) {
            when (msg) {
                "取消收藏" -> {
                    showMessage("del_2")
                }
                "取消关注" -> {
                    showMessage("del_1")
                    updateNewsState(contentid, false)
                }
            }
        }
    }

    private fun showMessage(s: String) {
        super.onSuccess(s, 0)
    }

}
