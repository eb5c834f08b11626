/*
 * Runs the given ObjectBox query and returns all matching entities as a list via find.
 */
package com.obnonia.bjissue.extensions

import io.objectbox.query.Query

object QueryFindAll4 : (Query<Any>) -> List<Any> {
    override fun invoke(query:Query<Any>): List<Any> {
        return find(query)
    }

    @Suppress("NOTHING_TO_INLINE")
    inline private fun find(query: Query<Any>): List<Any> = query.find()

}
