/*
 * Pairs an integer index, default 0, with an enabled flag, default true.
 */
package com.obnonia.bjissue.event

class IndexFlagEvent(val index: Int = 0, val enabled: Boolean = true)
