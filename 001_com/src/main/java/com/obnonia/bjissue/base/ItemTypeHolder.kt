package com.obnonia.bjissue.base

/**
 * 供 RecyclerView 的数据模型继承
 * 用于区分不同的 Item 类型
 */
open class ItemTypeHolder {

    /**
     * Defaults to 0, while BaseItemPresenter.itemType defaults to -1.
     */
    var itemType: Int = 0
}
