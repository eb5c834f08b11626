/*
 * Shows browse history in an expandable list whose group index selects a day, week or month label,
 * with data loaded by BrowseHistoryModel. A tap on a group toggles it open or closed. A long press
 * asks for confirmation and then clears that group. A tap on a child opens that entry through the
 * model. Every OnSuccess reloads the adapter from the model's grouped list.
 */
package com.obnonia.bjissue.mine.activity

import android.os.Bundle
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.adapter.HistoryExpandableAdapter
import com.obnonia.bjissue.mine.model.BrowseHistoryModel
import com.obnonia.bjissue.utils.CustomDialog
import kotlinx.android.synthetic.main.ab.*

class HistoryActivity : BaseSlideBackActivity(), ResultListener {

    private lateinit var historyAdapter: HistoryExpandableAdapter
    private lateinit var viewModel: BrowseHistoryModel

    private val onGroupClick: (Int) -> Unit = { idx: Int ->
        if (history_list_view.isGroupExpanded(idx)) {
            history_list_view.collapseGroupAnimated(idx)
        } else {
            history_list_view.expandGroupAnimated(idx)
        }
    }

    // The index picks the period word for the prompt, e.g. 2 gives the month label. Any index
    // beyond 2 falls back to the day label, but clearGroup still gets the original index.
    private val onGroupLongClick = { idx: Int ->
        val date = when (idx) {
            0 -> "日"
            1 -> "周"
            2 -> "月"
            else -> "日"
        }
        CustomDialog(this, R.layout.cd, "是否删除每$date" + "浏览记录", "是", "否", "", { dialog ->
            dialog.dismiss()
            viewModel.clearGroup(idx)
        }, { dialog ->
            dialog.dismiss()
        }).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = BrowseHistoryModel(this, this)
        setContentView(R.layout.ab, viewModel)
        initCommonTitle("历史记录")
        setupHistoryList()
    }


    private fun setupHistoryList() {
        // The click lambdas are property initializers, so they already exist when the adapter is
        // built here.
        historyAdapter = HistoryExpandableAdapter(this, onGroupLongClick, onGroupClick)
        history_list_view.setAdapter(historyAdapter)

        // 隐藏GroupView自带的展开关闭按钮
        history_list_view.setGroupIndicator(null)

        // Returning true consumes the click.
        history_list_view.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            viewModel.openNews(groupPosition, childPosition)
            true
        }

        // Loading starts only after the adapter is attached, so OnSuccess never reaches an
        // uninitialized historyAdapter.
        viewModel.loadHistory()
    }

    // The type is ignored, so any success redraws the whole list.
    override fun OnSuccess(type: String?, value: Int) {
        historyAdapter.setChildList(viewModel.groupedNews)
        historyAdapter.notifyDataSetChanged()
    }

    // Failures are dropped silently, and the list keeps whatever it showed before.
    override fun OnFailed(type: String?, message: String?) {

    }
}
