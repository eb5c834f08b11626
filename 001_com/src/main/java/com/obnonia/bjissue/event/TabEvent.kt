package com.obnonia.bjissue.event

/**
 * When no second argument is given, selected is true.
 */
class TabEvent(val position: Int, val selected: Boolean = true) {
    /** HomePageFragment's name for selected: a click from the channel panel. */
    val fromChannel: Boolean get() = selected
}

/** HomePageFragment subscribes to it under this name. */
typealias CatnameClickEvent = TabEvent
