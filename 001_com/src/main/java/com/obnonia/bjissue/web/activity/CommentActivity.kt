/*
 * Shows the comment list for one content item, with pull-to-refresh and a footer that loads more.
 * onCreate puts the content id into WebPageModel as topicId and starts loadComments. Results come
 * back through OnSuccess with the key "commentData", and isRefresh and viewModel.loadMore decide
 * how viewModel.comments is applied: replace it after a refresh, append a page, or build the
 * adapter on the first load. Each entry point sets these flags before calling loadComments,
 * because OnSuccess reads them when the result arrives.
 */
package com.obnonia.bjissue.web.activity

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.customview.MyRecyclerView
import com.obnonia.bjissue.customview.ScaledLinearLayoutManager
import com.obnonia.bjissue.extensions.toast
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.adapter.CommentDetailAdapter
import com.obnonia.bjissue.web.model.WebPageModel

class CommentActivity : BaseSlideBackActivity(), SwipeRefreshLayout.OnRefreshListener, ResultListener {

    private lateinit var viewModel: WebPageModel
    private var isRefresh = false
    private var commentAdapter: CommentDetailAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = WebPageModel(this,this)
        setContentView(R.layout.a8, viewModel)
        initCommonTitle("评论")
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.setOnRefreshListener(this)
        findViewById<MyRecyclerView>(R.id.lu)!!.layoutManager = ScaledLinearLayoutManager(this)
        // A missing contentid leaves topicId as an empty string.
        var contentId: String = ""
        if (intent.extras!!.get("contentid") != null) {
            contentId = intent.extras!!.get("contentid").toString()
        }
        viewModel.topicId = contentId
        val isCommentSec = intent.extras!!.get("commentSec") as String
        if (("1" == isCommentSec)) {
            toast("评论成功")
        }
        viewModel.loadComments()
    }

    override fun OnSuccess(result: String?, code: Int) {
        // Only the "commentData" key is handled. A refresh with an existing adapter resets the
        // data and footer state and stops the spinner.
        when (result) {
            "commentData" -> if (isRefresh && commentAdapter != null) {
                isRefresh = false
                commentAdapter!!.setDataList(viewModel.comments)
                commentAdapter!!.setLoadMoreState(viewModel.comments.size, true)
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.isRefreshing = false
            } else {
                if (viewModel.loadMore) {
                    commentAdapter!!.setDataList(viewModel.comments, true)
                } else {
                    // This branch is also reached on a refresh before any adapter exists, and then
                    // the adapter is built.
                    setupCommentAdapter()
                }
            }
        }
    }

    override fun OnFailed(msg: String?, result: String?) {

    }


    /**
     * Builds the adapter from the loaded comments. A hasMore of "1" turns on the footer and sets
     * loadMore; any other value turns loading more off.
     */
    private fun setupCommentAdapter() {
        commentAdapter = CommentDetailAdapter(viewModel.comments)
        commentAdapter?.apply {
            setOnFootClickListener {
                loadMoreComments()
            }

            setListType(7)

            if ("1" == viewModel.hasMore) {
                viewModel.loadMore = true
                setLoadMoreState(viewModel.comments.size, true)
            } else {
                viewModel.loadMore = false
                setLoadMoreEnabled(false)
            }
        }

        findViewById<MyRecyclerView>(R.id.lu)!!.adapter = commentAdapter
    }

    override fun onRefresh() {
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.isRefreshing = true
        isRefresh = true
        // Clearing loadMore and setting isRefresh route the next OnSuccess to the replace branch.
        viewModel.loadMore = false
        viewModel.refreshing = true
        viewModel.loadComments()
    }

    private fun loadMoreComments() {
        viewModel.loadMore = true
        // The check runs in a runnable posted to the list, so it runs on a later main-thread pass,
        // not inside the footer click. When no further page exists, the footer is switched off
        // instead of loading.
        findViewById<MyRecyclerView>(R.id.lu)!!.post {
            isRefresh = false
            if (commentAdapter != null && "1" == viewModel.hasMore) {
                viewModel.loadMore = true
                viewModel.loadComments()
            } else {
                viewModel.loadMore = false
                commentAdapter?.refreshLoadMore(false)
            }
        }
    }

}
