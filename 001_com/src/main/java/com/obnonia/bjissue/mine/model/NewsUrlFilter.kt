/*
 * Narrows a News query to rows whose cateid and weburl equal the given values; loadDayNews applies
 * it when a history has no content id.
 */
package com.obnonia.bjissue.mine.model

import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.dbentity.News_
import io.objectbox.query.QueryBuilder

internal class NewsUrlFilter(private val cateid: String?, private val webUrl: String?) : (QueryBuilder<News>) -> QueryBuilder<News> {
    override fun invoke(query: QueryBuilder<News>): QueryBuilder<News> {
        return query.equal(News_.cateid, cateid.toString())
            .and()
            .equal(News_.weburl, webUrl.toString())
    }
}
