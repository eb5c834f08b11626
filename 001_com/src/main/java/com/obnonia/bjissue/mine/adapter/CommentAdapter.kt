/*
 * Shows a list of News items, using NewsModel presenters that the base adapter's prepareViewModel
 * hook fills in. Call setListType first: it stores the mode that bindItem later branches on. For
 * modes 1 and 5 it also registers the layout for CommentAdapterBean.DEFAULT_TYPE. On each bind the
 * row's News is attached to the presenter, and the `in` text view is hidden or shown to match the
 * mode.
 */
package com.obnonia.bjissue.mine.adapter

import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseItemPresenter
import com.obnonia.bjissue.base.BaseRecyclerAdapter
import com.obnonia.bjissue.base.BaseViewHolder
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.mine.bean.CommentAdapterBean
import com.obnonia.bjissue.mine.model.NewsModel
import com.obnonia.bjissue.utils.DeviceInfoUtils

class CommentAdapter(data: MutableList<News>) : BaseRecyclerAdapter<News, BaseItemPresenter, BaseViewHolder>(data) {

    /**
     * This is set by setListType. Only 1 and 5 register a layout and change binding; other
     * values leave both untouched.
     */
    private var viewType = 0

    override fun prepareViewModel(holder: BaseViewHolder, position: Int, viewModel: BaseItemPresenter?): BaseItemPresenter {
        return bindItem(holder, position, viewModel as NewsModel?)
    }

    protected fun bindItem(holder: BaseViewHolder, position: Int, model: NewsModel?): NewsModel {
        // A presenter handed back by the base adapter is rebound to the new position; a new one is
        // created only when none is given.
        val model = model ?: NewsModel(context)
        model.news = dataList[position]
        when (viewType) {
            1 -> {
                holder.getTextView(R.id.`in`)?.visibility = View.GONE
            }
            5 -> {
                holder.getTextView(R.id.`in`)?.visibility = View.VISIBLE
                // Rewrites the News object's time from sectime on every bind, so the list data
                // itself holds the relative text; mode 1 leaves time as stored.
                model.news?.time = DeviceInfoUtils.formatRelativeTime(model.news?.sectime)
            }
        }
        return model
    }

    fun setListType(viewType: Int) {
        this.viewType = viewType
        when (viewType) {
            1, 5 -> {
                // Modes 1 and 5 share one layout and differ only in the `in` view's visibility.
                setLayoutResId(CommentAdapterBean.DEFAULT_TYPE, R.layout.dd)
            }
        }
    }
}
