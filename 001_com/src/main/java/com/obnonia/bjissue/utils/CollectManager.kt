/*
 * Records browsing history and adds or removes favourites in the entity store App.boxStore. Each
 * public method builds one RxJava chain: it queries a box by contentid, edits the matching rows or
 * creates one, then puts or removes them. The store work runs on the io scheduler and the
 * callbacks run on the main thread. Errors in recordAccess and removeCollect go to empty onError
 * handlers, while addCollect reports the result with a toast.
 */
package com.obnonia.bjissue.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.obnonia.bjissue.App
import com.obnonia.bjissue.dbentity.Collect
import com.obnonia.bjissue.dbentity.Collect_
import com.obnonia.bjissue.dbentity.History
import com.obnonia.bjissue.dbentity.History_
import com.obnonia.bjissue.extensions.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

object CollectManager {

    /**
     * 重复点击不会多次添加
     * 添加浏览历史
     * @param webLoadUrl 可能为空
     */
    @SuppressLint("CheckResult")
    fun recordAccess(context: Context, contentid: String?, webLoadUrl: String?, cateid: String?) {
        // Nothing is recorded unless DeviceInfoUtils.isLogin reports a logged-in user.
        if (!DeviceInfoUtils.isLogin(context)) {
            return
        }

        /// id 为空时不处理
        if (TextUtils.isEmpty(contentid)) {
            return
        }


        // Stamps savetime in whole seconds (1234567 ms becomes 1234) and overwrites the other
        // fields, so a repeated visit refreshes the existing row instead of adding a new one.
        val setHistory: (History) -> Unit = { history ->
            history.savetime = System.currentTimeMillis() / 1000
            history.contentid = contentid
            history.cateid = cateid
            history.weburl = webLoadUrl
        }
        try {
            val historyBox = App.boxStore.boxFor(History::class.java)
            var disposable: Disposable? = null
            // The onComplete handler disposes the subscription, and the empty onError swallows any
            // failure from the query or the put.
            disposable = Observable.just(historyBox.query())
                    .map { it.equal(History_.contentid, contentid.toString()) }
                    .map { it.build().find() }
                    .map { it }
                    .map { historyList ->
                        if (historyList.isNotEmpty()) {
                            // Every row already stored for this contentid gets the new time,
                            // cateid and weburl.
                            historyList.forEach(setHistory)
                        } else {
                            // If nothing matched, a new History is filled and appended to the
                            // result list, so the put below inserts it.
                            History().also(setHistory).also(historyList::add)
                        }

                        historyList
                    }
                    .map { historyBox.put(it) }
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, {}, { disposable?.dispose() })
        } catch (e: Exception) {
            // This only catches failures thrown while the chain is being set up, such as from
            // boxFor.
            e.printStackTrace()
        }

    }

    /**
     * 取消收藏
     */
    fun removeCollect(contentid: String?) {
        // A null id does nothing, but an empty string still runs the query.
        if (contentid == null) {
            return
        }
        var disposable: Disposable? = null
        // This removes every Collect whose contentid matches, whatever its action value is.
        disposable = Observable.just(App.boxStore.boxFor(Collect::class.java).query())
                .map { it.equal(Collect_.contentid, contentid) }
                .map { it.build().find() }
                .map { it }
                .map { App.boxStore.boxFor(Collect::class.java).remove(it) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {}, { disposable?.dispose() })
    }

    @SuppressLint("CheckResult")
    fun addCollect(context: Context, contentid: String?, weburl: String?, cateid: String?) {
        // Marks the entry with action "2", which is the same value the query below filters on, so
        // a repeat call finds and updates this row.
        val setCollect: (Collect) -> Collect = { collect ->
            collect.action = 2.toString()
            collect.contentid = contentid
            collect.weburl = weburl
            collect.cateid = cateid
            collect
        }

        // Updates every match in place, or appends one new Collect when the query found none, so
        // put always has at least one entity.
        val setCollects: (MutableList<Collect>) -> MutableList<Collect> = { collectList ->
            if (collectList.isNotEmpty()) {
                for (collect in collectList) {
                    setCollect(collect)
                }
            } else {
                Collect().also { setCollect(it) }.also(collectList::add)
            }
            collectList
        }
        val collectBox = App.boxStore.boxFor(Collect::class.java)
        var disposable: Disposable? = null
        // The query matches both action "2" and contentid, which keeps a single favourite row per
        // contentid.
        disposable = Observable.just(collectBox.query())
                .map { it.equal(Collect_.action, "2").and().equal(Collect_.contentid, contentid.toString()) }
                .map { it.build().find() }
                .map { it }
                .map { setCollects(it) }
                .map { collectBox.put(it) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // This runs on the main thread because of observeOn, and it fires once
                            // after the put.
                            context.toast("收藏成功")
                        },
                        {
                            // This fires for any failure in the query or the put.
                            context.toast("收藏失败")
                        },
                        { disposable?.dispose() }
                )
    }
}
