/*
 * Narrows an ObjectBox Channel query to rows whose isDyna flag is true, mutating and returning the
 * same builder.
 */
package com.obnonia.bjissue.mine.model

import com.obnonia.bjissue.dbentity.Channel
import com.obnonia.bjissue.dbentity.Channel_
import io.objectbox.query.QueryBuilder

internal object ChannelDynamicFilter {
    fun applyFilter(input: QueryBuilder<Channel>): QueryBuilder<Channel> {
        input.equal(Channel_.isDyna, true)
        return input
    }
}
