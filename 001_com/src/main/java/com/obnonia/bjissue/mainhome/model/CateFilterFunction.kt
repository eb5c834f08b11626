/*
 * Narrows a News query to rows whose cateid is the fixed value "1012" and whose contentid equals
 * the given item's contentid.
 */
package com.obnonia.bjissue.mainhome.model

import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.dbentity.News_
import io.objectbox.query.QueryBuilder

object CateFilterFunction {

    fun filterByCate(qb: QueryBuilder<News>, item: News): QueryBuilder<News> {
        return qb
                .equal(News_.cateid, "1012")
                .and()
                .equal(News_.contentid, item.contentid.toString())
    }

}
