package com.obnonia.bjissue.event

/**
 * Event payload carrying a category id as a string.
 */
class CategoryIdEvent(val cateId: String)

/** NewsFragment subscribes to it under this name; it is also posted so by HomePageFragment. */
typealias ChannelSelectedEvent = CategoryIdEvent
