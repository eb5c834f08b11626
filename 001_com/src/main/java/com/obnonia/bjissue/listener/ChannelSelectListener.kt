/*
 * Callbacks for channel editing: the changed user channel list with the moved channel, and item
 * clicks.
 */
package com.obnonia.bjissue.listener

import android.view.View
import com.obnonia.bjissue.dbentity.Channel

interface ChannelSelectListener {

    fun onChannelsChanged(userChannels: List<Channel>?, moveChannel: Channel?)

    fun onChannelItemClick(v: View, position: Int, channel: Channel?)

}
