package com.obnonia.bjissue.customview.viewpager

/**
 * Sizes of lists that may be absent.
 */
object ListHelper {
    fun sizeOf(list: List<*>?): Int = list?.size ?: 0
}
