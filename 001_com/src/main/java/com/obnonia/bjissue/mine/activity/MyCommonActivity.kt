/*
 * Lists the items the user took part in and opens a tapped item in WebActivity. The MyLogModel
 * loads data and reports back through OnSuccess: "surveyData" fills or extends the list and
 * "surveyNoData" swaps the list for the no_data view. The onCreate method must call initList
 * before initCommonTitle, because initList sets the title and copies page into the model. The
 * isLoadMore flag, shared by the footer click, loadData and OnSuccess, decides between rebuilding
 * the adapter and appending a page. A tap packs the item's fields into a Bundle for WebActivity.
 */
package com.obnonia.bjissue.mine.activity

import android.os.Bundle
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.customview.ScaledLinearLayoutManager
import com.obnonia.bjissue.extensions.startActivityWithAnim
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.adapter.CommentDetailAdapter
import com.obnonia.bjissue.mine.model.MyLogModel
import com.obnonia.bjissue.web.activity.WebActivity
import kotlinx.android.synthetic.main.ak.*

/**
 * 我的参与
 */
class MyCommonActivity : BaseSlideBackActivity(), ResultListener {


    private lateinit var viewModel: MyLogModel

    private var isLoadMore = false

    private var myCommonAdapter: CommentDetailAdapter? = null
    // Fixed at 1 and never changed here. It is copied into viewModel.page and also used as the
    // adapter's list type.
    private var page = 1
    // Assigned in initList; the `title!!` in onCreate depends on initList running first.
    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = MyLogModel(this, this)
        setContentView(R.layout.ak, viewModel)
        initList()
        initCommonTitle(title!!)
        loadData()
    }


    private fun initList() {
        survey_recycler_view.layoutManager = ScaledLinearLayoutManager(this)
        title = "参与"
        viewModel.page = page
    }


    private fun initAdapter() {
        myCommonAdapter = CommentDetailAdapter(viewModel.surveys)
        myCommonAdapter!!.setListType(page)
        myCommonAdapter!!.setOnFootClickListener { loadMoreSurveys() }
        // The model's paging says whether more may be loaded, like hasMore on the comment screen.
        if (viewModel.canLoadMore) {
            isLoadMore = true
            myCommonAdapter!!.setLoadMoreState(viewModel.surveys.size, true)
        } else {
            isLoadMore = false
            myCommonAdapter!!.setLoadMoreEnabled(false)
        }
        // The guard skips taps while surveys is empty; otherwise position indexes surveys
        // directly.
        myCommonAdapter!!.setOnItemClickListener { _, position ->
            if (viewModel.surveys.size != 0) {
                val bean = viewModel.surveys[position]
                val bundle = Bundle()
                bundle.putString("webLoadUrl", bean.webUrl)
                bundle.putString("web_title", bean.title)
                bundle.putString("web_contentid", bean.contentid)
                bundle.putString("web_ctype", bean.ctype)
                bundle.putString("allowcomment", bean.allowcomment)
                bundle.putString("web_pic", bean.shareimg)
                // This value is a fixed string, not taken from the bean like the other extras.
                bundle.putString("cateid_list", "1653")


                // The video, poster, w and h fields are passed as strings under keys with the same
                // names.
                val video = bean.video
                val poster = bean.poster
                val w = bean.w
                val h = bean.h

                bundle.putString("video", video)
                bundle.putString("poster", poster)
                bundle.putString("w", w)
                bundle.putString("h", h)
                startActivityWithAnim(WebActivity::class.java, bundle)
            }
        }
        survey_recycler_view.adapter = myCommonAdapter
    }

    fun loadData() {
        // The model gets the current flag before reload, so it knows whether this request is for a
        // further page.
        viewModel.refreshing = isLoadMore
        viewModel.reload()
    }

    override fun OnSuccess(type: String?, code: Int) {
        when (type) {
            "surveyData" -> {
                // Data arrived, so the list is shown and the no_data view hidden. The list is then
                // either appended to or rebuilt.
                survey_recycler_view.visibility = View.VISIBLE
                no_data.visibility = View.GONE
                if (isLoadMore) {
                    isLoadMore = false
                    myCommonAdapter!!.setDataList(viewModel.surveys, true)
                } else {
                    initAdapter()
                }
            }

            "surveyNoData" -> {
                // With no data, the list is hidden and no_data shown; isLoadMore is left
                // unchanged.
                survey_recycler_view.visibility = View.GONE
                no_data.visibility = View.VISIBLE
            }

        }
    }


    // Failures leave the screen unchanged, and there is no loading indicator to clear.
    override fun OnFailed(type: String?, msg: String?) {

    }


    override fun onDestroy() {
        super.onDestroy()
    }


    private fun loadMoreSurveys() {
        // Works like the comment screen: the check runs on the view's queue after the click. If
        // canLoadMore is false, the footer is reset and isLoadMore cleared.
        isLoadMore = true
        survey_recycler_view.post {
            if (viewModel.canLoadMore) {
                isLoadMore = true
                loadData()
            } else {
                isLoadMore = false
                myCommonAdapter!!.refreshLoadMore(false)
            }
        }
    }
}
