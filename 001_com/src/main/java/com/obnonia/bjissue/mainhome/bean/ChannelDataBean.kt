/*
 * Pairs a status string with a channel list that has a private setter.
 */
package com.obnonia.bjissue.mainhome.bean

class ChannelDataBean {
    val status: String = ""
    var data: List<ChannelBean>? = null
        private set
}
