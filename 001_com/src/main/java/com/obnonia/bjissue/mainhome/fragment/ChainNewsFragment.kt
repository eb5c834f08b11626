/*
 * Shows the news list for category "1013" in a swipe-to-refresh RecyclerView, with a header that
 * shows the date of the top visible item. Loading goes through NewsModel: loadData first asks it
 * for cached rows, then requests the network, and the model answers through OnSuccess or OnFailed.
 * Two flags choose how a reply is handled. pendingRefresh marks a pull-to-refresh, refreshing
 * marks a load-more triggered by scrolling or the footer, and neither marks the initial build.
 * getViewModel wires the views and starts the first load, so it must run after the layout exists.
 */
package com.obnonia.bjissue.mainhome.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseFragment
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.customview.ScaledLinearLayoutManager
import com.obnonia.bjissue.customview.recycler.LinearLayoutManager
import com.obnonia.bjissue.customview.recycler.RecyclerView
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.event.AdClickEvent
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mainhome.adapter.NewsAdapter
import com.obnonia.bjissue.mainhome.model.NewsModel
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.ImageUtils
import com.obnonia.bjissue.utils.LoadStateHelper
import com.obnonia.bjissue.utils.WeekUtils
import kotlinx.android.synthetic.main.fragment_chain.*
import java.text.SimpleDateFormat

class ChainNewsFragment : BaseFragment, SwipeRefreshLayout.OnRefreshListener, ResultListener {

    private var newsModel: NewsModel? = null
    private var loadingView: LoadStateHelper? = null
    private var adapter: NewsAdapter? = null
    /**
     * True only while a load-more (next page) request is in flight, not during pull-to-refresh.
     */
    private var refreshing = false
    /**
     * Page sent to NewsModel: 1 after attach and for load-more, 0 on later view creation, and -2
     * while a full reload is running. The value -2 also blocks scroll-triggered load-more until a
     * reply resets it to 0.
     */
    private var page = 0
    /**
     * Set by onRefresh so the next reply replaces the list instead of appending to it.
     */
    private var pendingRefresh = false
    /**
     * When set, the list jumps back to the top once the scroll state returns to 0.
     */
    private var loadingMore = false
    /**
     * Holds the raw answer of the cache query; "empty_data" means nothing was cached.
     */
    private var lastResult: String? = null
    /**
     * Lets the very first getViewModel keep page 1, while later view recreations reset page to 0.
     */
    private var firstLoad = true
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")


    constructor() : super()

    /**
     * The model is created once per attachment, since onDetach clears it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        firstLoad = true
        if (newsModel == null) {
            newsModel = NewsModel(context, this)
        }
        page = 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.cm, container, false)
    }

    /**
     * Returns null and is used here as a view-ready hook. The loading helper is created once and
     * retries through loadData. The refresh listener must be installed before loadData can show
     * the spinner.
     */
    override fun getViewModel(): BaseLoadingPresenter? {
        if (loadingView == null) {
            loadingView = LoadStateHelper(context, load_layout) { loadData() }
        }
        refreshing = false
        pendingRefresh = false
        if (!firstLoad) {
            page = 0
        }
        firstLoad = false
        EventBusHelper.postEvent(AdClickEvent())
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setColorSchemeResources(R.color.skin_color, R.color.skin_color_blue, R.color.skin_color_green, R.color.skin_color_black)
        loadData()
        setupScrollListener()
        return null

    }

    /**
     * With an empty list no adapter is made, so adapter stays null and OnSuccess later falls back
     * to the initial-build branch.
     */
    private fun setupAdapter() {

        if (newsModel!!.newsList.size == 0) {
            return
        }
        var arrayList: MutableList<News> = newsModel!!.newsList
        adapter = NewsAdapter(arrayList)
        adapter!!.setOnFootClickListener { requestLoadMore() }
        // hasMore is a string flag; "1" shows a load-more footer, and any other value hides it.
        if ("1" == newsModel!!.hasMore) {
            adapter!!.setLoadMoreState(1, true)
        } else {
            adapter!!.setLoadMoreEnabled(false)
        }
        setupLoadingClick()
        val layoutManager = ScaledLinearLayoutManager(context)
        layoutManager.setScale(0.9)
        rv.setLayoutManager(layoutManager)
        rv.setFlingScale(1.2)
        adapter!!.setOnItemClickListener { _, position ->
            if (newsModel!!.newsList.size != 0) {
                var news: News = newsModel!!.newsList.get(position)
                DeviceInfoUtils.openNewsItem(context!!, news, "1013")
            }
        }
        rv.setAdapter(adapter)
    }


    private fun loadData() {
        // The cache lookup runs first, so cached rows can appear before the network replies.
        var hasCache: Boolean = requestCategory("1013".toInt())
        // The full-screen loading state (state 0) is used only on a plain first load with no
        // cache. It also sets page to -2. Pull-to-refresh without cache shows only the swipe
        // spinner, and load-more shows neither.
        if (refreshing || pendingRefresh || hasCache) {
            if (!hasCache && !refreshing) {
                swipe_layout.post {
                    swipe_layout?.setRefreshing(true)
                }
            }
        } else {
            page = -2
            loadingView!!.showState(0, "")
        }
        requestNews()
    }


    /**
     * Load-more passes the model's lastId as the cursor. Every other load resets offset to 0 and
     * sends an empty id.
     */
    private fun requestNews() {
        var lastId = ""
        if (refreshing) {
            lastId = newsModel!!.lastId ?: ""
        } else {
            newsModel!!.offset = 0
        }
        newsModel!!.load("1013", page, lastId, "", null, null)
    }

    private fun requestCategory(i: Int): Boolean {
        var hashMap = HashMap<String, Any>()
        hashMap.put("catid", i)
        lastResult = newsModel!!.queryNews(hashMap, page)
        if ("empty_data" == lastResult) {
            return false
        }
        return true
    }


    /**
     * Picks a branch by mode. Pull-to-refresh swaps in the new list and closes the spinner.
     * Load-more swaps in the list and updates the footer from hasMore. The initial load builds the
     * adapter and sets the header to the first item.
     */
    private fun onLoadFinished() {
        if (pendingRefresh) {
            pendingRefresh = false
            adapter!!.setDataList(newsModel!!.newsList)
            adapter!!.setLoadMoreState(10, true)
            swipe_layout?.post {
                swipe_layout?.setRefreshing(false)
            }
            if (newsModel != null) {
                if ("loading" != newsModel!!.status) {
                    loadingView!!.showState(1, "")
                }
            }
            newsModel!!.setIdle()
        } else if (refreshing) {
            adapter!!.setDataList(newsModel!!.newsList, "1" == newsModel!!.hasMore)
            refreshing = false
            newsModel!!.setIdle()
        } else {
            setupAdapter()
            newsModel!!.setIdle()
            loadingView!!.showState(1, "")
            if ("loading" != newsModel?.status) {
                setupAdapter()
                loadingView!!.showState(1, "")
                newsModel!!.setIdle()
            }
            updateHeadDate(0)
        }
        swipe_layout?.setEnabled(true)
        // Clears the -2 reload marker so scroll-triggered load-more works again.
        if (page == -2) {
            page = 0
        }

    }

    /**
     * A failed load-more keeps the rows already shown and turns the footer off. Any other failure
     * shows the error state (2) with a tap-to-retry message.
     */
    override fun OnFailed(tag: String?, message: String?) {
        swipe_layout?.setRefreshing(false)
        if (refreshing) {
            if (adapter != null) {
                adapter!!.setDataList(newsModel!!.newsList, false)
            } else {
                setupAdapter()
            }
        } else {
            loadingView!!.showState(2, getString(R.string.click_refreshStr))
        }
        swipe_layout?.setEnabled(true)
        if (page == -2) {
            page = 0
        }
    }

    override fun OnSuccess(tag: String?, result: Int) {
        // Without an adapter there is nothing to update, so both flags are cleared to force the
        // initial-build branch.
        if (adapter == null) {
            pendingRefresh = false
            refreshing = false
        }
        onLoadFinished()

    }





    /**
     * 请求更多新闻
     */
    private fun requestLoadMore() {
        // Posted to the RecyclerView so the flag changes run outside the scroll or layout callback
        // that triggered them.
        rv?.post {
            try {
                // Skips the request while a pull-to-refresh spinner is showing or the model is
                // still loading, so two requests never overlap.
                if (newsModel != null && adapter != null && !swipe_layout.isRefreshing
                                && "loading" != newsModel!!.status) {
                    if ("1" == newsModel!!.hasMore) {
                        refreshing = true
                        pendingRefresh = false
                        // Load-more always asks for page 1, with lastId from requestNews as the
                        // position marker.
                        page = 1
                        swipe_layout.setEnabled(false)
                        loadData()
                    } else {
                        refreshing = false
                        pendingRefresh = false
                        adapter!!.refreshLoadMore(false)
                    }
                } else if (adapter != null) {
                    adapter!!.isLoading
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }



    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        if (null == this!!.newsModel) {
            return
        }
        // A running load-more wins: the pull gesture is cancelled instead of starting a second
        // request.
        if (null != this!!.adapter && this!!.adapter!!.isLoading) {
            swipe_layout.setRefreshing(false)
        } else {
            pendingRefresh = true
            refreshing = false
            // Marks a full reload and hides the footer until the reply arrives.
            page = -2
            adapter?.setLoadMoreEnabled(false)
            loadData()
        }
    }

    /**
     * 滚动监听
     */
    private fun setupScrollListener() {
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
                super.onScrollStateChanged(recyclerView, i)
                if (i == 0 && loadingMore) {
                    loadingMore = false
                    recyclerView.scrollToPosition(0)
                }
                // Called with dy 0 on every state change, so the header compares the top item with
                // the item after it.
                handleScroll(0)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy != 0) {
                    handleScroll(dy)
                }

            }
        })
    }


    private fun handleScroll(dy: Int) {
        val layoutManager = rv.getLayoutManager() as LinearLayoutManager
        var firstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
        var lastVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
        var childCount = layoutManager!!.childCount
        var itemCount = layoutManager!!.itemCount
        var addCount = lastVisibleItemPosition + childCount
        // For example, last visible 22 plus 8 shown gives 30, which reaches an item count of 30,
        // so more is requested about one screen before the end.
        if (addCount >= itemCount && page != -2) {
            if (adapter!!.canLoadMore()) {
                requestLoadMore()
            }
        }
        // 头部时间
        if (firstVisibleItemPosition > 0) {
            var lineTime: String
            var nextLineTime: String
            if (dy > 0) {
                lineTime = newsModel!!.newsList.get(firstVisibleItemPosition).sectime ?: ""
                nextLineTime = newsModel!!.newsList.get(firstVisibleItemPosition - 1).sectime ?: ""

            } else {
                lineTime = newsModel!!.newsList.get(firstVisibleItemPosition).sectime ?: ""
                nextLineTime = newsModel!!.newsList.get(firstVisibleItemPosition + 1).sectime ?: ""
            }
            // If either time is missing, both fall back to the current time, so their day
            // difference is normally zero and the header stays as it is.
            if (TextUtils.isEmpty(lineTime) || TextUtils.isEmpty(nextLineTime)) {
                lineTime = System.currentTimeMillis().toString()
                nextLineTime = System.currentTimeMillis().toString()
            }

            var caretDate: String = DeviceInfoUtils.formatTimestamp(lineTime, "yyyy-MM-dd")
            var nextCaretDate = DeviceInfoUtils.formatTimestamp(nextLineTime, "yyyy-MM-dd")
            // Both dates are reduced to midnight before subtracting, so any nonzero result means a
            // day boundary. For example, adjacent items from consecutive days differ by 86400000
            // ms.
            var minusDays = dateFormat.parse(caretDate).time - dateFormat.parse(nextCaretDate).time
            if (0L != minusDays) {
                updateHeadDate(firstVisibleItemPosition)
            }
        } else {
            updateHeadDate(0)
        }
    }

    private fun updateHeadDate(index: Int) {
        // Guards against an index past the list, such as position 0 when the list is empty.
        if (index >= newsModel!!.newsList.size) {
            return
        }
        var lineDate = newsModel!!.newsList.get(index).sectime ?: ""
        if (TextUtils.isEmpty(lineDate)) {
            lineDate = System.currentTimeMillis().toString()
        }

        var newDate: String = DeviceInfoUtils.formatTimestamp(lineDate, "yyyy-MM-dd")

        // The header reads "今天" for today, otherwise the formatted date, followed by two spaces,
        // "星期" and the weekday name from WeekUtils.
        val dayText = if (WeekUtils.isToday(newDate)) "今天" else newDate
        var toDateString = "$dayText  星期${WeekUtils.getWeekdayName(newDate)}"
        head_date.setText(toDateString)
    }


    private fun setupLoadingClick() {
        loading_layout?.setOnClickListener { loadData() }
    }

    override fun onPause() {
        super.onPause()
        swipe_layout?.setRefreshing(false)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the list's resources and cached images with the view. loadingView is cleared
        // because it is bound to the destroyed load_layout, so the next getViewModel builds a new
        // one.
        rv?.release()
        ImageUtils.clearMemoryCache()
        loadingView = null
    }

    override fun onDetach() {
        super.onDetach()
        // The model is dropped here and rebuilt by the next onAttach, which also resets page to 1.
        newsModel = null
        loadingView = null
    }

}
