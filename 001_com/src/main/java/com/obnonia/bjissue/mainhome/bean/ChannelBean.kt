/*
 * Immutable channel record whose defaults allow construction with no arguments.
 */
package com.obnonia.bjissue.mainhome.bean

data class ChannelBean(
    val action: String = "",
    val srcid: String = "",
    val catname: String = "",
    val loc: String = "",
    val isDyna: Boolean = false
)
