/*
 * Saves one News per call as an RxJava map step that returns Unit. It builds a query on the News
 * box and narrows it with the injected filter. The injected find runs that query, and the found
 * list goes with the item to the injected merge. The merged list is then put back into the box.
 * With the merge and filter used by the search screen, a matching stored row takes the item's data
 * under its own id, and an item with no match is added.
 */
package com.obnonia.bjissue.mainhome.model

import com.obnonia.bjissue.App
import com.obnonia.bjissue.dbentity.News
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import io.reactivex.functions.Function

//查询数据库中已存在的新闻,合并后保存
class NewsQueryFunction(
        private val merge: (MutableList<News>, News) -> MutableList<News>,
        private val filter: (QueryBuilder<News>, News) -> QueryBuilder<News>,
        private val find: (Query<News>) -> MutableList<News>
) : Function<News, Unit> {

    override fun apply(t: News) {
        runQuery(t)
    }

    private fun runQuery(item: News) {
        val mergeWithItem = { it: MutableList<News> -> merge(it, item) }
        val filterByItem = { it: QueryBuilder<News> -> filter(it, item) }
        val findAll = find

        val box = App.boxStore.boxFor(News::class.java)

        box.put(
                findAll(
                        App.boxStore.boxFor(News::class.java)
                                .query()
                                .let { filterByItem(it) }
                                .build()
                )
                        .let { mergeWithItem(it) }
        )
    }

}
