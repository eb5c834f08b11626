/*
 * Stores one channel in ObjectBox for each call: it looks up the stored rows with the channel's
 * `cateid`, lets `collectChannel` merge or skip the channel, and puts the result back in the box.
 */
package com.obnonia.bjissue.mainhome.adapter

import com.obnonia.bjissue.App
import com.obnonia.bjissue.dbentity.Channel
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import io.reactivex.functions.Function

//存储频道列表
class ChannelSaveFunction(private val collectChannel: (MutableList<Channel>, Channel) -> MutableList<Channel>,
                          private val filterByCateId: (QueryBuilder<Channel>, Channel) -> QueryBuilder<Channel>,
                          private val queryList: (Query<Channel>) -> MutableList<Channel>
)  : Function<Channel, Unit> {
    override fun apply(t: Channel) {
        saveChannels(t)
    }

    fun saveChannels(channel: Channel) {
        App.boxStore.boxFor(Channel::class.java).let {
            val query = App.boxStore.boxFor(Channel::class.java).query()
                .run {
                    filterByCateId(this, channel).build()
                }

            // Queries run first and their result goes to `collectChannel`, whose returned list is
            // what gets put.
            it.put(collectChannel(queryList(query), channel))
        }
    }
}
