/*
 * Reads from the local ObjectBox store the News rows with cateid "1021" and ishide "0", once, in
 * the constructor. It shows them in the dialog's redianzixunRecycler through NewsAdapter2. Before
 * binding, each row's stored itemtype string is parsed into the integer itemType, and the last row
 * has its divider line switched off. A tap opens the tapped row through DeviceInfoUtils with the
 * dialog's owner activity, and with no matching rows nothing is bound.
 */
package com.obnonia.bjissue.mine.model

import android.view.View
import com.obnonia.bjissue.App
import com.obnonia.bjissue.binding.CardBindingBase
import com.obnonia.bjissue.customview.ScaledLinearLayoutManager
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.dbentity.News_
import com.obnonia.bjissue.mainhome.adapter.NewsAdapter2
import com.obnonia.bjissue.utils.CustomDialog
import com.obnonia.bjissue.utils.DeviceInfoUtils
import io.objectbox.query.QueryBuilder

class HotNewsModel(private val dialog: CustomDialog, binding: CardBindingBase) {
    init {
        //读取本地列表
        val queryGetter: (QueryBuilder<News>) -> QueryBuilder<News> = {
            it.equal(News_.cateid, "1021").and().equal(News_.ishide, "0")
        }
        val list = queryGetter(App.boxStore.boxFor(News::class.java).query()).build().find()
        if (list.isNotEmpty()) {
            val size = list.size
            var index = 0
            for (news in list) {
                val itemType = news.itemtype
                news.itemType = DeviceInfoUtils.instance.parseIntSafe(itemType)
                // Only the final index loses its line: with 3 rows, index 2 gets isshowline false,
                // and rows 0 and 1 keep their stored value.
                if (index == (size - 1)) {
                    news.isshowline = false
                }
                index++
            }

            val adapter = NewsAdapter2(list)
            binding.redianzixunRecycler.layoutManager = ScaledLinearLayoutManager(dialog.ownerActivity)
            binding.redianzixunRecycler.adapter = adapter
            adapter.setOnItemClickListener { _, position ->
                val news = list[position]
                DeviceInfoUtils.instance.openNewsItem(dialog.ownerActivity, news, "1021")
            }
        }

    }

    fun onCloseClicked(view: View) {
        dialog.dismiss()
    }


}
