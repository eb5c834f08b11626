/*
 * Lists the user's collected news items and lets a long press delete one. The adapter is built
 * only in OnSuccess, for any result id other than "del_2"; otherwise the screen shows the empty
 * state. Deleting removes the entry locally at once. When a user id is cached, it also sends a
 * request through NewsFavoriteViewModel, and an OnSuccess with id "del_2" then removes contentId
 * from CollectManager. contentId is state shared between that request and its callback.
 */
package com.obnonia.bjissue.mine.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.customview.MyRecyclerView
import com.obnonia.bjissue.customview.ScaledLinearLayoutManager
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.adapter.CommentAdapter
import com.obnonia.bjissue.mine.model.CollectListModel
import com.obnonia.bjissue.mine.model.NewsFavoriteViewModel
import com.obnonia.bjissue.utils.CollectManager
import com.obnonia.bjissue.utils.CustomDialog
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.logger.log

/**
 * 收藏
 */
class CollectActivity : BaseSlideBackActivity(), ResultListener {
    private lateinit var viewModel: CollectListModel
    private var adapter: CommentAdapter? = null
    private var contentId: String? = null
    private var deleteModel: NewsFavoriteViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = CollectListModel(this, this)
        setContentView(R.layout.a7, viewModel)
        initCommonTitle("收藏")
        val collectRecyclerView = findViewById<MyRecyclerView>(R.id.cl)!!
        collectRecyclerView.layoutManager = ScaledLinearLayoutManager(this)
        viewModel.loadCollectedNews()
    }

    /**
     * This is built from the current newsList. With an empty list, the recycler view is hidden and
     * noData is set instead, so no adapter is created.
     */
    private fun initCollectAdapter() {
        if (viewModel.newsList.size == 0) {
            viewModel.noData.set(true)
            val recyclerView = findViewById<MyRecyclerView>(R.id.cl)!!
            recyclerView.visibility = View.GONE
        } else {
            viewModel.noData.set(false)
            val list = viewModel.newsList
            adapter = CommentAdapter(list)
            adapter!!.setListType(5)
            adapter!!.setOnItemClickListener { _, position ->
                if (viewModel.newsList.size == 0) return@setOnItemClickListener
                val newsItem = viewModel.newsList[position]
                DeviceInfoUtils.openNewsItem(this, newsItem, newsItem.cateid)
            }
            adapter!!.setOnItemLongClickListener { _, position ->
                val collectDialog = CustomDialog(this, R.layout.cd, "是否删除该收藏记录", "是", "否", "",
                      { dialog: CustomDialog -> onDialogRightClick(dialog, position) },
                      { obj: CustomDialog -> obj.dismiss() }
                )
                collectDialog.show()
                true
            }

            val recyclerView = findViewById<MyRecyclerView>(R.id.cl)!!
            recyclerView.adapter = adapter
        }
    }

    /**
     * This runs when the user confirms with "是". contentId is read from newsList before
     * removeCollect is called with the same position. The server delete is skipped when no user id
     * is cached, but the local removal always happens.
     */
    private fun onDialogRightClick(dialog: CustomDialog, position: Int) {
        contentId = viewModel.newsList[position].contentid
        if (!TextUtils.isEmpty(InfoCache.getUserId())) {
            requestDelete("2")
        }
        viewModel.removeCollect(position)
        // The empty check uses a fresh query rather than newsList. The recycler view is hidden
        // once no collects remain.
        val list = viewModel.queryCollects()
        if (list!!.size == 0) {
            viewModel.noData.set(true)
            val recyclerView = findViewById<MyRecyclerView>(R.id.cl)!!
            recyclerView.visibility = View.GONE
        } else {
            viewModel.noData.set(false)
        }
        adapter!!.removeItem(position)
        adapter!!.notifyDataSetChanged()
        dialog.dismiss()
    }

    private fun requestDelete(action: String) {
        log("---action---$action---contentid---$contentId")
        // The delete model is created on first use and reused for later deletes. Each request
        // sends action "2" with the current contentId.
        if (deleteModel == null) {
            deleteModel = NewsFavoriteViewModel(this, this)
        }
        deleteModel!!.delBehavior(InfoCache.getUserId(), action, contentId)
    }

    /**
     * "del_2" confirms the delete of the stored contentId. Any other id triggers a full rebuild of
     * the adapter from newsList.
     */
    override fun OnSuccess(Id: String?, index: Int) {
        if ("del_2" == Id) {
            CollectManager.removeCollect(contentId)
        } else {
            initCollectAdapter()
        }
    }

    override fun OnFailed(Id: String?, tips: String?) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
