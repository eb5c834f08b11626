/*
 * Loads the leader list for a type, serving stored rows while their saved timestamp is under three
 * hours old and calling the API otherwise. loadLeaders reads the NewsExpire row for the cache key
 * first, then either reads cached Leader rows or requests fresh ones. Each database step runs on
 * the io scheduler and delivers back on the main thread. A successful API call fills leaders,
 * refreshes the timestamp, reports onSuccess, then removes and rewrites the stored rows of that
 * type.
 */
package com.obnonia.bjissue.mainhome.model

import android.content.Context
import com.obnonia.bjissue.App
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.dbentity.Leader
import com.obnonia.bjissue.dbentity.Leader_
import com.obnonia.bjissue.dbentity.NewsExpire
import com.obnonia.bjissue.dbentity.NewsExpire_
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mainhome.bean.LeaderListBean
import com.obnonia.bjissue.utils.DeviceInfoUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LeaderModel(context: Context, serverResponse: ResultListener) : BaseLoadingPresenter(context, serverResponse) {

    /**
     * Cleared and refilled in place, never reassigned, so any held reference sees each new result.
     */
    val leaders = mutableListOf<Leader>()

    private var leaderType = ""
    private var leaderCacheKey = ""

    /**
     * force == -2 skips the cache check; any other value consults the stored timestamp first.
     */
    fun loadLeaders(type: String, force: Int){
        // The cache-check callbacks read these fields when they run, not when this call started.
        leaderType = type
        leaderCacheKey = "leader_$leaderType"

        val apiLeaders: () -> Unit = { request(apiService.getLeaders(type),
                { bean: LeaderListBean ->
                    if (bean.data != null) {
                        leaders.clear()
                        // Each returned name becomes one Leader tagged with the requested type.
                        leaders.addAll(bean.data!!.map { Leader(name = it, type = type) })
                        // Reset from this request's own type, since a later loadLeaders call may
                        // have changed the field before this response arrived.
                        leaderCacheKey = "leader_$type"
                        updateExpireTime()
                    }

                    // Also reached when bean.data is null; leaders then keeps its previous
                    // contents.
                    onSuccess("", 0)

                    // replace the stored leaders of this type with the current list
                    val savedLeaders = leaders.toList()
                    // Deferred so the put runs only after the removal ends; it is invoked on both
                    // success and error of the removal.
                    val saveLeaders: () -> Unit = {
                        var saveDisposable: Disposable? = null
                        saveDisposable = Observable.just(App.boxStore.boxFor(Leader::class.java))
                                .map { it.put(savedLeaders) }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ }, { }, { saveDisposable?.dispose() })
                    }
                    // Each chain disposes itself in onComplete through the captured variable; an
                    // error ends the chain without that callback.
                    var clearDisposable: Disposable? = null
                    // Deletes every stored Leader of this type before the new rows are written, so
                    // rows of one type do not pile up across refreshes.
                    clearDisposable = Observable.just(App.boxStore.boxFor(Leader::class.java).query())
                            .map { it.equal(Leader_.type, type) }
                            .map { it.build().find() }
                            .map { App.boxStore.boxFor(Leader::class.java).remove(it) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ saveLeaders() }, { saveLeaders() }, { clearDisposable?.dispose() })
                },
                { onFailed("", "") })
        }

        if (force == -2){
            apiLeaders()
        }else {
            // An empty list, from no stored row or from a failed query, falls through to the API.
            val checkExpire: (List<NewsExpire>) -> Unit = { expires ->
                if (expires.isNotEmpty()) {
                    // Times are in seconds: with expiretime 1000 and now 11000, 11000 < 1000 +
                    // 10800, so the cache is used; from 11800 on, the API is called.
                    val expire = expires[0]
                    // stored leaders stay valid for three hours
                    if (System.currentTimeMillis()/1000 < DeviceInfoUtils.parseIntSafe(expire.expiretime) + 3 * 60 * 60) {
                        // Also runs with an empty list when the cached query fails, reporting
                        // success with no leaders.
                        val showCached: (List<Leader>) -> Unit = { cached ->
                            leaders.clear()
                            leaders.addAll(cached)
                            onSuccess("", 0)
                        }
                        var leaderDisposable: Disposable? = null
                        leaderDisposable = Observable.just(App.boxStore.boxFor(Leader::class.java).query())
                                .map { it.equal(Leader_.type, leaderType) }
                                .map { it.build().find() }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ showCached(it) }, { showCached(emptyList()) }, { leaderDisposable?.dispose() })
                    } else
                        apiLeaders()
                }else{
                    apiLeaders()
                }
            }
            var expireDisposable: Disposable? = null
            // Looks up the timestamp row by cache key, e.g. "leader_x" for type "x".
            expireDisposable = Observable.just(App.boxStore.boxFor(NewsExpire::class.java).query())
                    .map { it.equal(NewsExpire_.cateid, leaderCacheKey) }
                    .map { it.build().find() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ checkExpire(it) }, { checkExpire(emptyList()) }, { expireDisposable?.dispose() })
        }
    }

    /**
     * Stamps the current time in seconds on the first NewsExpire row for the cache key, inserting
     * a new row if none exists, then writes it back.
     */
    private fun updateExpireTime(){
        // Captured once so the async chain keeps this key even if the field changes before the
        // chain runs.
        val cacheKey = leaderCacheKey
        val refreshExpire: (MutableList<NewsExpire>) -> MutableList<NewsExpire> = {
            if (it.isNotEmpty())
                it[0].apply { expiretime = (System.currentTimeMillis() / 1000).toString() }
            else
                it.add(NewsExpire(cateid = cacheKey, expiretime = (System.currentTimeMillis() / 1000).toString()))
            it
        }
        val box = App.boxStore.boxFor(NewsExpire::class.java)
        var expireDisposable: Disposable? = null
        expireDisposable = Observable.just(box.query())
                .map { it.equal(NewsExpire_.cateid, cacheKey) }
                .map { it.build().find() }
                .map { refreshExpire(it) }
                .map { box.put(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { }, { expireDisposable?.dispose() })
    }
}
