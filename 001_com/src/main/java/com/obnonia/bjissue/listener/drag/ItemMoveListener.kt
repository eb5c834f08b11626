/*
 * An adapter hook told to move an item between two adapter positions.
 */
package com.obnonia.bjissue.listener.drag

/**
 * 拖动的具体回调
 */
interface ItemMoveListener {

    fun onItemMove(from: Int, to: Int)

}
