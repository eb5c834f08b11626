/*
 * RxJava function that turns each emitted ObjectBox QueryBuilder into a Query by calling build;
 * apply delegates to an inlined private helper.
 */
package com.obnonia.bjissue.extensions

import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

object QueryBuild1 : io.reactivex.functions.Function<QueryBuilder<Any>,Query<Any>> {
    override fun apply(qb:QueryBuilder<Any>): Query<Any> {
        return build(qb)
    }

    @Suppress("NOTHING_TO_INLINE")
    inline private fun build(qb: QueryBuilder<Any>): Query<Any> = qb.build()
}
