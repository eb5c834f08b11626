package com.obnonia.bjissue.listener.drag

/**
 * item拖动的时候的一些回调处理
 */
interface DragViewHolder {

    /**
     * 当某个Item被选中时
     */
    fun onSelected()

    /**
     * 当移动结束后
     */
    fun onCleared()

}
