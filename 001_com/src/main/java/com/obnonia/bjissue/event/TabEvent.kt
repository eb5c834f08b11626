package com.obnonia.bjissue.event

/**
 * When no second argument is given, selected is true.
 */
class TabEvent(val position: Int, val selected: Boolean = true)
