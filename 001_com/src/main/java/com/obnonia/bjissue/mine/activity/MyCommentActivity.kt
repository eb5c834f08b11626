/*
 * Shows the signed-in user's own comments as a paged list and lets a long press delete one. The
 * activity builds a MyCommentModel with itself as the ResultListener, asks it to load, and handles
 * its answers in OnSuccess, where the type string picks one of three outcomes: build the adapter,
 * append a page, or remove a deleted row; "noMyComment" shows the empty state instead. The
 * isLoadMore flag is shared by the footer click, loadComments and OnSuccess, and decides whether
 * the next result starts a new list or is appended. The deletePosition field carries the row index
 * from the dialog to the delete callback.
 */
package com.obnonia.bjissue.mine.activity

import android.os.Bundle
import android.text.TextUtils
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.customview.ScaledLinearLayoutManager
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.adapter.CommentDetailAdapter
import com.obnonia.bjissue.mine.model.MyCommentModel
import com.obnonia.bjissue.utils.CustomDialog
import com.obnonia.bjissue.utils.InfoCache
import kotlinx.android.synthetic.main.aj.*

/**
 * 我的评论
 */
class MyCommentActivity : BaseSlideBackActivity(), ResultListener {

    // Created in onCreate before setContentView, which also receives it.
    private lateinit var viewModel: MyCommentModel

    // True while the next "myComment" result should be appended to the adapter instead of
    // rebuilding it.
    private var isLoadMore = false

    private var myCommonAdapter: CommentDetailAdapter? = null

    // Holds the row of the most recent delete request until the "delMyComment" callback removes
    // that row.
    private var deletePosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = MyCommentModel(this, this)
        setContentView(R.layout.aj, viewModel)
        comment_recycler_view.layoutManager = ScaledLinearLayoutManager(this)
        initCommonTitle("评论")
        loadComments()
    }

    private fun loadComments() {
        viewModel.checkNetwork()
        // Only a fresh load shows the loading indicator and resets lastId; when paging, lastId
        // keeps whatever value the model last set.
        if (!isLoadMore) {
            viewModel.showLoading()
            viewModel.lastId = ""
        }
        viewModel.loadMyComments()
    }

    // Rebuilds the adapter over viewModel.comments. It sets isLoadMore from hasMore: when hasMore
    // is "1", the next success appends the new page to the list; otherwise the footer is turned
    // off.
    private fun initMyCommentAdapter() {
        myCommonAdapter = CommentDetailAdapter(viewModel.comments)
        myCommonAdapter!!.setListType(6)
        myCommonAdapter!!.setOnFootClickListener { loadMoreComments() }
        if ("1" == viewModel.hasMore) {
            isLoadMore = true
            myCommonAdapter!!.setLoadMoreState(viewModel.comments.size, true)
        } else {
            isLoadMore = false
            myCommonAdapter!!.setLoadMoreEnabled(false)
        }
        // Long press asks whether the comment should be deleted
        myCommonAdapter!!.setOnItemLongClickListener { _, position ->
            val custom = CustomDialog(this,
                R.layout.cd,
                "是否删除该条评论",
                "是",
                "否",
                leftClick = { customDialog ->
                    onLeftClick(customDialog, position)
                }, rightClick = { customDialog ->
                    customDialog.dismiss()
                })
            custom.show()
            false
        }
        comment_recycler_view.adapter = myCommonAdapter
    }

    private fun onLeftClick(
        customDialog: CustomDialog,
        position: Int
    ) {
        // A delete is sent only when InfoCache returns a non-null, non-empty user id, and the
        // dialog closes either way.
        if (!TextUtils.isEmpty(InfoCache.getUserId())) {
            deletePosition = position
            // The position comes from the long-press callback and must still index
            // viewModel.comments when the Yes button is pressed.
            viewModel.commentId = viewModel.comments[position].id
            viewModel.deleteComment()
        }
        customDialog.dismiss()
    }

    // A failure only hides the indicator; isLoadMore and the list keep their state.
    override fun OnFailed(type: String?, msg: String?) {
        viewModel.hideLoading()
    }

    override fun OnSuccess(type: String?, code: Int) {
        viewModel.hideLoading()
        when (type) {
            "myComment" -> {
                viewModel.noNetwork.set(false)
                viewModel.emptyState.set(false)
                // For example, if the first load had hasMore "1", isLoadMore is already true, so
                // the next page goes to setDataList(…, true) and is not rebuilt.
                if (isLoadMore) {
                    isLoadMore = false
                    myCommonAdapter!!.setDataList(viewModel.comments, true)
                } else {
                    initMyCommentAdapter()
                }
            }
            "delMyComment" -> {
                myCommonAdapter!!.removeItem(deletePosition)
                myCommonAdapter!!.notifyDataChanged()
            }
            "noMyComment" -> {
                viewModel.noNetwork.set(false)
                viewModel.emptyState.set(true)
            }
        }
    }

    private fun loadMoreComments() {
        // The check is posted to the view's queue, so it runs after the current footer click
        // handling. When there are no more pages, the footer is reset and the flag cleared.
        isLoadMore = true
        comment_recycler_view.post {
            if ("1" == viewModel.hasMore) {
                isLoadMore = true
                loadComments()
            } else {
                isLoadMore = false
                myCommonAdapter!!.refreshLoadMore(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any loading indicator still showing if the screen closes while a request is
        // running.
        viewModel.hideLoading()
    }
}
