/*
 * Singleton function that passes the QueryBuilder through unchanged, returning the same instance
 * without adding any conditions.
 */
package com.obnonia.bjissue.extensions

import io.objectbox.query.QueryBuilder

object QueryBuilderIdentity2 : (QueryBuilder<Any>) -> QueryBuilder<Any> {
    override fun invoke(qb:QueryBuilder<Any>): QueryBuilder<Any> {
        return identity(qb)
    }

    @Suppress("NOTHING_TO_INLINE")
    inline private fun identity(qb: QueryBuilder<Any>): QueryBuilder<Any> = qb
}
