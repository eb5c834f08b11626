/*
 * Binds News items to RecyclerView rows for four card view types, each mapped to its own layout in
 * the init block. prepareViewModel reuses the holder's view model or builds one, then attaches the
 * item and this adapter to it. onViewRecycled removes the row's root from skin updates after the
 * base recycle step.
 */
package com.obnonia.bjissue.mainhome.adapter

import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseRecyclerAdapter
import com.obnonia.bjissue.base.BaseViewHolder
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel
import com.obnonia.bjissue.utils.SkinHelper

class CardAdapter(data: MutableList<News>) : BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder>(data) {
    init {
        setLayoutResId(1006, R.layout.bl)
        setLayoutResId(1007, R.layout.bj)
        setLayoutResId(1008, R.layout.bm)
        setLayoutResId(1009, R.layout.bi)
    }

    override fun prepareViewModel(holder: BaseViewHolder, position: Int, viewModel: NewsItemViewModel?): NewsItemViewModel {
        val item = dataList[position]
        // A view model already held by the row is reused; a new one is created only when none is
        // passed in.
        val itemViewModel = viewModel ?: NewsItemViewModel(context, null)
        itemViewModel.item = item
        itemViewModel.recyclerHolder = this
        when (holder.itemViewType) {

        }
        return itemViewModel
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        SkinHelper.unregisterSkinView(holder.binding?.root, this@CardAdapter)

    }
}
