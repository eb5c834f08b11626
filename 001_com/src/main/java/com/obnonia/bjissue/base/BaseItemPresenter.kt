package com.obnonia.bjissue.base

import android.content.Context
import com.obnonia.bjissue.listener.ResultListener

/**
 * RecyclerView Item Presenter 基类
 */
open class BaseItemPresenter(
    context: Context,
    listener: ResultListener? = null
) : BasePresenter(context, listener) {

    /** 当前 RecyclerView Item 的 ViewHolder 引用 */
    var holder: BaseViewHolder? = null

    /** Item 类型，默认 -1 */
    var itemType: Int = -1
}
