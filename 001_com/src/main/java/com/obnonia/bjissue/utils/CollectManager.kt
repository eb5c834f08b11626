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
import io.reactivex.b_2
import io.reactivex.disposables.Disposable

object CollectManager {

    /**
     * 重复点击不会多次添加
     * 添加浏览历史
     * @param webLoadUrl 可能为空
     */
    @SuppressLint("CheckResult")
    fun addHistory(context: Context, contentid: String?, webLoadUrl: String?, cateid: String?) {
        if (!DeviceInfoUtils.isLogin(context)) {
            return
        }

        /// id 为空时不处理
        if (TextUtils.isEmpty(contentid)) {
            return
        }


        val setHistory: (History) -> Unit = { history ->
            history.time = System.currentTimeMillis() / 1000
            history.contentid = contentid
            history.cateid = cateid
            history.weburl = webLoadUrl
        }
        try {
            val historyBox = App.boxStore.boxFor(History::class.java)
            var disposable: Disposable? = null
            disposable = b_2.b(historyBox.query())
                    .b { it.equal(History_.contentid, contentid.toString()) }
                    .b { it.build().find() }
                    .b { it }
                    .b { historyList ->
                        if (historyList.isNotEmpty()) {
                            historyList.forEach(setHistory)
                        } else {
                            History().also(setHistory).also(historyList::add)
                        }

                        historyList
                    }
                    .b { historyBox.put(it) }
                    .b(io.reactivex.d.a.a())
                    .a(AndroidSchedulers.mainThread())
                    .a({}, {}, { disposable?.dispose() })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 取消收藏
     */
    fun removeCollect(contentid: String?) {
        if (contentid == null) {
            return
        }
        var disposable: Disposable? = null
        disposable = b_2.b(App.boxStore.boxFor(Collect::class.java).query())
                .b { it.equal(Collect_.contentid, contentid) }
                .b { it.build().find() }
                .b { it }
                .b { App.boxStore.boxFor(Collect::class.java).b(it) }
                .b(io.reactivex.d.a.a())
                .a(AndroidSchedulers.mainThread())
                .a({}, {}, { disposable?.dispose() })
    }

    @SuppressLint("CheckResult")
    fun addCollect(context: Context, contentid: String?, weburl: String?, cateid: String?) {
        val setCollect: (Collect) -> Collect = { collect ->
            collect.action = 2.toString()
            collect.contentid = contentid
            collect.weburl = weburl
            collect.cateid = cateid
            collect
        }

        val setCollects: (MutableList<Collect>) -> MutableList<Collect> = { collectList ->
            if (collectList.isNotEmpty()) {
                for (collect in collectList) {
                    setCollect(collect)
                }
            } else {
                Collect().also(setCollect).also(collectList::add)
            }
            collectList
        }
        val collectBox = App.boxStore.boxFor(Collect::class.java)
        var disposable: Disposable? = null
        disposable = b_2.b(collectBox.query())
                .b { it.equal(Collect_.action, "2").c().equal(Collect_.contentid, contentid.toString()) }
                .b { it.build().find() }
                .b { it }
                .b { setCollects(it) }
                .b { collectBox.put(it) }
                .b(io.reactivex.d.a.a())
                .a(AndroidSchedulers.mainThread())
                .a(
                        {
                            toast(context, "收藏成功")
                        },
                        {
                            toast(context, "收藏成功")
                        },
                        { disposable?.dispose() }
                )
    }
}
