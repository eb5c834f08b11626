/*
 * Shows one news channel as a pull-to-refresh list backed by NewsModel, or as an embedded X5 web
 * page when the channel id is a URL. getViewModel picks the path once the view exists. Fixed
 * channels request at once, other numeric channels check the local cache first, and URL channels
 * build the web view. Requests go through loadData and requestData, and NewsModel answers through
 * OnSuccess or OnFailed. refreshUi then builds the adapter and top-news pager, or replaces the
 * list. The refreshing and updating flags, together with page, record which kind of request is in
 * flight, so they must be set before loadData runs.
 */
package com.obnonia.bjissue.mainhome.fragment

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obnonia.bjissue.App
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseFragment
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.customview.ScaledLinearLayoutManager
import com.obnonia.bjissue.customview.recycler.LinearLayoutManager
import com.obnonia.bjissue.customview.recycler.RecyclerView
import com.obnonia.bjissue.customview.viewpager.ViewPagerUtil
import com.obnonia.bjissue.customview.x5.X5WebChromeClient
import com.obnonia.bjissue.customview.x5.X5WebView
import com.obnonia.bjissue.customview.x5.X5WebViewClient
import com.obnonia.bjissue.databinding.ViewPagerAutoBinding
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.dbentity.WeatherAction
import com.obnonia.bjissue.dbentity.WeatherAction_
import com.obnonia.bjissue.event.AdClickEvent
import com.obnonia.bjissue.event.AreaChangeEvent
import com.obnonia.bjissue.event.ChannelSelectedEvent
import com.obnonia.bjissue.event.DebugClickEvent
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.WebDeleteEvent
import com.obnonia.bjissue.extensions.ActivityLauncher
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mainhome.activity.LeaderListActivity
import com.obnonia.bjissue.mainhome.adapter.NewsAdapter2
import com.obnonia.bjissue.mainhome.adapter.SpecialCategoryAdapter
import com.obnonia.bjissue.mainhome.activity.SpecialTopicActivity
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel
import com.obnonia.bjissue.base.BaseRecyclerAdapter
import com.obnonia.bjissue.base.BaseViewHolder
import com.obnonia.bjissue.customview.MyTabLayout
import com.obnonia.bjissue.extensions.startActivityWithAnim
import android.support.design.widget.TabLayout
import com.obnonia.bjissue.mainhome.model.NewsModel
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.ImageUtils
import com.obnonia.bjissue.utils.FragmentLeakWatcher
import com.obnonia.bjissue.utils.LoadStateHelper
import com.obnonia.bjissue.web.activity.WebActivity
import com.obnonia.logger.log
import com.tencent.smtt.sdk.WebView

import kotlinx.android.synthetic.main.fragment_news.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewsFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ResultListener {

    /**
     * Set by onRefresh for a full reload. While it is set, refreshUi replaces the whole list, and
     * OnFailed keeps the current content and only stops the spinner.
     */
    private var refreshing = false
    /**
     * True while a load-more request is in flight. requestData then sends presenter.lastId as the
     * cursor, and refreshUi passes the list to the adapter together with the hasMore flag.
     */
    private var updating = false
    private var resultCount: Int = 0
    /**
     * Set in onPause and cleared in onResume. refreshWithDelay skips its delayed refresh while it
     * is set and clears it instead.
     */
    private var paused = false
    private var webView: X5WebView? = null
    private var adapter: BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder>? = null
    private var presenter: NewsModel? = null
    private var loadingHelper: LoadStateHelper? = null
    /**
     * Last answer of presenter.queryNews. "empty_data" means no cached rows. "data_exp" means rows
     * exist but should be refreshed, which setUserVisibleHint and refreshUi act on.
     */
    private var lastResult: String? = null
    private var pagerBinding: ViewPagerAutoBinding? = null
    /**
     * Index in presenter.newsList of the last tapped row; onWebDeleteEvent removes that index when
     * the opened page reports a delete.
     */
    private var clickPosition: Int = 0
    /**
     * True from onAttach until the first getViewModel. A later view built without a new attach
     * starts from page 0 instead of the 1 set in onAttach.
     */
    private var firstLoad: Boolean = true
    /**
     * Page value passed to queryNews and presenter.load. -2 marks a full reload without cache:
     * loadData and onRefresh set it, OnSuccess and OnFailed turn it back to 0, and checkLoadMore
     * holds off while it is -2. loadMore uses 1.
     */
    private var page: Int = 1
    private var cateId = ""
    private var extra = ""
    private var bottomTab = false
    /**
     * Set by listScrollToTopEvent after a partial jump; the scroll listener then jumps to position
     * 0 once scrolling goes idle.
     */
    private var scrollToTopPending = false
    private var requestType = "1"
    // Set by a slide-back host; it gets the top-news pager so swiping the pager doesn't close the screen.
    private var unSlideViewCallback: ((View) -> Unit)? = null

    fun setUnSlideViewCallback(callback: (View) -> Unit) {
        unSlideViewCallback = callback
    }

    /**
     * A new NewsModel is made only when none exists, which is the case on the first attach and
     * after onDetach has dropped the previous one. Arguments are read again on every attach, and
     * page is reset to 1.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (presenter == null) {
            presenter = NewsModel(context!!, this)
        }
        this.cateId = arguments?.getString("cateid") ?: ""
        this.extra = arguments?.getString("extra") ?: ""
        bottomTab = arguments?.getBoolean("isBTab") ?: false
        page = 1
        firstLoad = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.cq, container, false)
    }

    /**
     * Runs once the view exists. It wires the swipe layout, the scaled list and the load-state
     * helper, then picks the first load. It always returns null.
     */
    override fun getViewModel(): BaseLoadingPresenter? {
        news_swipe_layout.setOnRefreshListener(this)
        val manager = ScaledLinearLayoutManager(context)
        manager.setScale(0.9)
        recycler_view.layoutManager = manager
        recycler_view.setFlingScale(2.0)
        // The error state covers loading_layout and takes its taps; a tap on it reloads.
        loadingHelper = LoadStateHelper(context, loading_layout) { loadData() }
        updating = false
        refreshing = false
        setLoadingClickListener()
        news_swipe_layout.apply {
            setColorSchemeResources(R.color.skin_color, R.color.skin_color_blue,
                    R.color.skin_color_green, R.color.skin_color_black)
        }
        requestType = "1"
        if (!firstLoad) {
            page = 0
        }
        firstLoad = false
        // Numeric channels that are not the configured dynamic channel go through NewsModel.
        // Everything else goes to initDynaCateUrl, which may still fall back to loadData.
        if ((AppPrefs.dynaCateUrl != cateId) && !cateId.startsWith("http")) {
            // Channels 14, 12, 1014 and 1015 skip the cache check and always request. For 14 and
            // 12 an AdClickEvent is posted first. It carries the title of the first stored
            // WeatherAction of type "1", or "" on a bottom tab or when none is stored.
            if (cateId == "14" || cateId == "12" || cateId == "1014" || cateId == "1015") {
                val weatherTitle = if (cateId == "1014" || cateId == "1015") {
                    ""
                } else {
                    if (bottomTab) {
                        ""
                    } else {
                        val weather = App.getBoxStore().boxFor(WeatherAction::class.java).query()
                                .equal(WeatherAction_.type, "1").build().find()
                        if (weather.isNotEmpty()) {
                            weather[0].title
                        } else
                            ""
                    }

                }
                if (cateId != "1014" && cateId != "1015")
                    EventBusHelper.postEvent(AdClickEvent(title = weatherTitle))
                loadData()
            } else {
                val hasCache = hasCachedData(cateId.toInt())
                // A hidden page with no cache only shows the loading state. The request is left to
                // setUserVisibleHint when the page becomes visible. A page a host shows on its own
                // ("isNotPager") is visible from the start.
                if (!isUserVisible && arguments?.getBoolean("isNotPager") != true) {
                    if (hasCache) {
                        loadData()
                    } else {
                        loadingHelper!!.showState(0)
                    }
                } else {
                    // A visible page with no cache starts with page -2, the full-reload marker
                    // that OnSuccess or OnFailed later resets to 0.
                    if (!hasCache) {
                        page = -2
                    }
                    loadData()
                }
            }
        } else {
            initDynaCateUrl()
        }
        setScrollListener()
        return null
    }


    /**
     * When a pager page becomes visible after its view exists, it starts from page 0. With no
     * cache it loads in full; otherwise it restarts the top-news pager and, if the cache is
     * expired, refreshes after a delay. URL channels are skipped, because the condition is false
     * whenever cateId starts with "http".
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && isViewCreated) {
            page = 0
            requestType = "1"
            if ((AppPrefs.dynaCateUrl != cateId || !cateId.startsWith("http")) && !cateId.startsWith("http")) {
                if (!hasCachedData(cateId.toInt())) {
                    page = -2
                    loadData()
                } else {
                    if (pagerBinding != null) {
                        pagerBinding!!.autoViewpager.visibility = View.VISIBLE
                        pagerBinding!!.autoViewpager.startAutoScroll()
                    }
                    if ("data_exp" == lastResult) {
                        refreshWithDelay()
                    }
                }
            }
        }
    }

    /**
     * AppPrefs.dynaCateUrl must be non-null here. If it or cateId is a URL, the list is hidden and
     * an X5WebView filling web_view_layout (-1 is match parent) shows the page; otherwise the
     * normal list load runs.
     */
    private fun initDynaCateUrl() {
        val cityCateId = AppPrefs.dynaCateUrl!!

        if (cityCateId.startsWith("http") || cateId.startsWith("http")) {
            web_view_layout?.visibility = View.VISIBLE
            recycler_view?.visibility = View.GONE
            webView = X5WebView(context!!)
            web_view_layout?.addView(webView, -1, -1)

            webView?.setWebChromeClient(object : X5WebChromeClient(context) {
                override fun onProgressChanged(webView: WebView?, i: Int) {
                    // The loading state gives way to content once progress reaches 90, before the
                    // page fully finishes.
                    if (i >= 90) {
                        loadingHelper?.showState(1)
                    }
                }
            })

            webView?.setWebViewClient(object : X5WebViewClient() {
                override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
                    super.onPageStarted(webView, s, bitmap)
                    // Outside a pull-to-refresh the full loading state covers the page. Either way
                    // the swipe spinner is stopped.
                    if (!refreshing) {
                        loadingHelper?.showState(0)
                    }
                    news_swipe_layout?.setRefreshing(false)
                }

                // Every link tapped inside the page opens in WebActivity with isDynaUrl set.
                // Returning true keeps this embedded view on the channel page.
                override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                    val bundle = Bundle()
                    bundle.putString("webLoadUrl", url)
                    bundle.putBoolean("isDynaUrl", true)
                    this@NewsFragment.context?.let {
                        ActivityLauncher.launch(it, WebActivity::class.java, bundle)
                    }
                    return true
                }
            })

            // Pull-to-refresh is enabled only while the page is at its top, so scrolling the page
            // back up is not taken as a refresh gesture.
            webView?.onWebScrolled = { offsetY ->
                news_swipe_layout?.isEnabled = offsetY == 0
            }
            loadUrl()
        } else {
            loadData()
        }
    }

    private fun loadUrl() {
        var url = cateId
        // The marker fragment is appended only once, so repeated refreshes load the same URL.
        if (!url.contains("#JingchengApp")) {
            url += "#JingchengApp"
        }
        webView?.loadUrl(url)
    }

    /**
     * Decides how the wait is shown, then requests. With no flag set and no cache, page becomes -2
     * and the full loading state shows. A pull refresh without cache shows only the spinner. With
     * cache nothing extra is shown, as the cached list stays on screen.
     */
    private fun loadData() {
        val hasCache = hasCachedData(cateId.toInt())

        //非刷新，并且无缓存，显示loading 界面
        if (updating || refreshing || hasCache) {
            if (!hasCache && !updating)
                showRefreshing()
        } else {
            page = -2
            loadingHelper?.showState(0)
        }

        requestData()
    }

    /**
     * A load-more passes the presenter's lastId as the paging cursor. Any other request resets the
     * presenter to idle and sends an empty id.
     */
    private fun requestData() {
        var lastId: String? = ""
        if (updating) {
            lastId = presenter?.lastId
        } else {
            presenter!!.setIdle()
        }

        // Channel "2" always sends the current area id as extra, so an area change takes effect on
        // the next request.
        if (cateId == "2") {
            extra = AppPrefs.areaId
        }

        // A topic's "more" page (1041) loads its sub-category, shown in that category's style.
        presenter?.load(cateId, page, lastId, extra, arguments?.getString("specialPageId"), arguments?.getString("specialPageType"))
    }

    /**
     * Clears the top-news list and redraws; both steps are posted to the list's queue rather than
     * run at once.
     */
    private fun clearList() {
        val view = recycler_view
        view?.post {
            presenter?.topList?.clear()
            adapter?.notifyDataChanged()
        }
    }

    /**
     * Asks NewsModel for stored rows of this category at the current page and keeps the answer in
     * lastResult. Only "empty_data" counts as no cache, so expired data still counts as cached.
     */
    private fun hasCachedData(catId: Int): Boolean {
        val paramsMap = HashMap<String, Any>()
        paramsMap["catid"] = catId
        lastResult = presenter?.queryNews(paramsMap, page)
        return "empty_data" != lastResult
    }

    /**
     * Builds the adapter only when newsList has rows. With an empty list the adapter stays null,
     * which OnSuccess and OnFailed check on later answers.
     */
    private fun initAdapter() {
        if (presenter!!.newsList.size == 0) {
            return
        }
        val newsList = presenter!!.newsList
        // A special topic (1040) lists its sections under a tab strip; a tab scrolls to its section.
        adapter = if (cateId == "1040") SpecialCategoryAdapter(newsList, { unSlideViewCallback?.invoke(it) }, object : MyTabLayout.TabSelectListener {
            // Tab n scrolls to one row before the n-th section start; for example, a section
            // starting at row 8 puts row 7 at the top.
            override fun onTabSelected(tab: TabLayout.Tab?, fromUser: Boolean) {
                (recycler_view.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(presenter!!.sectionPositions!!.get(tab!!.position) - 1, 0)
            }
            override fun onTabSelected(x: Int, fromUser: Boolean) {}
            override fun onTabClick(position: Int) {}
        }) else NewsAdapter2(newsList)
        // Footer shown while more rows load; tapping it runs loadMore.
        val loadingView = LayoutInflater.from(context).inflate(R.layout.ck,
                recycler_view, false)
        adapter!!.setLoadingView(loadingView)
        adapter!!.setOnFootClickListener { loadMore() }

        // hasMore "1" means further pages exist; otherwise load-more starts disabled.
        if (presenter!!.hasMore == "1") {
            adapter!!.setLoadMoreState(1, true)
        } else {
            adapter!!.setLoadMoreEnabled(false)
        }
        // Rows act by itemType. 1002 opens LeaderListActivity with 1014 on channel 2 and 1015
        // elsewhere, 1003 behaves like reselecting this channel, and unlisted types open through
        // DeviceInfoUtils. A 2004 row without cmore "1" does nothing.
        adapter!!.setOnItemClickListener { _, position ->
            if (presenter!!.newsList.isNotEmpty()) {
                clickPosition = position
                val model = presenter!!.newsList[position]
                when (model.itemType) {
                    1002 -> {
                        val itemBundle = Bundle()
                        itemBundle.putString("cateid", if (cateId == "2") "1014" else "1015")
                        context?.let {
                            ActivityLauncher.launch(it, LeaderListActivity::class.java, itemBundle)
                        }
                    }
                    // A topic row opens the special topic page; on a topic's own pages (1041) the banner is an article.
                    6 -> if (cateId == "1041") DeviceInfoUtils.openNewsItem(context, model, cateId)
                    else context?.startActivityWithAnim(SpecialTopicActivity::class.java,
                            Bundle().apply { putString("cateid", "1040"); putString("title", model.content) })
                    // A topic section with more rows opens them as a page of their own (1041).
                    2004 -> if (model.cmore == "1") context?.startActivityWithAnim(SpecialTopicActivity::class.java, Bundle().apply {
                        putString("cateid", "1041"); putString("title", model.content); putString("specialPageId", model.ccatid)
                        putString("specialPageType", model.cattype)
                    })
                    1003 -> {
                        listScrollToTopEvent(ChannelSelectedEvent(cateId))
                    }
                    else -> {
                        DeviceInfoUtils.openNewsItem(context, model, cateId)
                    }
                }
            }
        }

        val view = recycler_view
        view.adapter = adapter
        // Channels 1, 2 and 4 keep load-more on even when hasMore was not "1".
        if (cateId == "1" || cateId == "2" || cateId == "4") {
            adapter!!.setLoadMoreEnabled(true)
        }
    }

    /**
     * URL channels reload the page. List channels ignore the pull while a load-more is running.
     * Otherwise they start a full reload with page -2 and load-more disabled.
     */
    override fun onRefresh() {
        if (presenter == null) {
            return
        }
        refreshing = true
        if (cateId.startsWith("http")) {
            loadUrl()
        } else {
            if (adapter != null && adapter!!.isLoading) {
                news_swipe_layout.isRefreshing = false
                refreshing = false
                return
            }
            updating = false
            page = -2
            adapter?.setLoadMoreEnabled(false)
            log("refreshing")
            loadData()
        }
    }

    /**
     * Posted to the list's queue. It does nothing while the pull spinner shows or the presenter
     * reports "loading". With more pages, it loads page 1 and turns pull-to-refresh off until the
     * answer re-enables it. Without more pages, it tells the footer no more rows are coming.
     */
    private fun loadMore() {
        recycler_view.post {
            try {
                if (presenter == null || adapter == null) {
                    return@post
                }
                if (news_swipe_layout.isRefreshing) {
                    return@post
                }
                if (presenter!!.status != "loading") {
                    if ("1" == presenter!!.hasMore) {
                        updating = true
                        refreshing = false
                        page = 1
                        news_swipe_layout.isEnabled = false
                        loadData()
                    } else {
                        updating = false
                        refreshing = false
                        adapter!!.refreshLoadMore(false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Auto-scroll of the pager stops, and paused makes a pending delayed refresh skip itself.
     */
    override fun onPause() {
        super.onPause()
        pagerBinding?.autoViewpager?.stopAutoScroll()
        paused = true
        news_swipe_layout.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        // Auto-scroll resumes only when there is more than one top item.
        if (pagerBinding != null && presenter != null) {
            if (presenter!!.topList.size > 1) {
                pagerBinding!!.autoViewpager.startAutoScroll()
            }
        }
        paused = false
    }

    /**
     * Ignored once the view is gone. A failed load-more redraws the current rows with load-more
     * off, or builds the adapter if none exists. A failed first load shows the error state with a
     * retry hint, and a failed pull refresh keeps what is on screen. Pull-to-refresh is re-enabled
     * in every case.
     */
    override fun OnFailed(reason: String?, message: String?) {
        if (!isViewCreated) {
            return
        }
        news_swipe_layout.isRefreshing = false
        if (!refreshing) {
            if (updating) {
                if (adapter != null) {
                    adapter!!.setDataList(presenter!!.newsList, false)
                } else {
                    initAdapter()
                }
            } else {
                loadingHelper!!.showState(2, getString(R.string.click_refreshStr))
            }
        }
        news_swipe_layout.isEnabled = true
        if (page == -2) {
            page = 0
        }
    }

    /**
     * With no adapter yet, both flags are cleared so refreshUi takes the first-load branch, which
     * builds the adapter. The refresh and load-more branches both need an existing adapter.
     */
    override fun OnSuccess(result: String?, cnt: Int) {
        if (!isViewCreated) {
            return
        }
        resultCount = cnt
        if (adapter == null) {
            refreshing = false
            updating = false
        }
        refreshUi()
        if (page == -2) {
            page = 0
        }
    }

    /**
     * The pager becomes the adapter's header, so the adapter must exist first; refreshUi calls
     * initAdapter before this on first load. With no top items the top list is cleared and no
     * header is added.
     */
    private fun initPager() {
        if (presenter == null) {
            return
        }
        if (presenter!!.topList.isEmpty()) {
            clearList()
            return
        }
        pagerBinding = DataBindingUtil.inflate<ViewPagerAutoBinding>(LayoutInflater.from(context),
                R.layout.el, recycler_view,
                false)
        ViewPagerUtil(context!!, pagerBinding!!).apply {
            setNewsList(presenter!!.topList)
            initViewPager()
        }
        adapter?.setHeaderView(pagerBinding!!.root)
        unSlideViewCallback?.invoke(pagerBinding!!.autoViewpager)
    }

    /**
     * Applies a finished request according to the flags set when it was sent. A pull refresh
     * replaces the list, rebuilds the pager and shows content. A load-more passes the merged list
     * and whether more pages exist. Any other answer is handled as the first load, showing state 1
     * for rows and 3 for an empty list.
     */
    private fun refreshUi() {
        if (refreshing) {
            refreshing = false
            adapter!!.setDataList(presenter!!.newsList)
            adapter!!.setLoadMoreState(10, true)
            news_swipe_layout?.post {
                news_swipe_layout?.isRefreshing = false
            }
            initPager()
            loadingHelper!!.showState(1)
            presenter!!.setIdle()
        } else if (updating) {
            //加载更多
            adapter!!.setDataList(presenter!!.newsList, presenter!!.hasMore == "1")
            updating = false
            presenter!!.setIdle()
        } else {
            //首次加载
            if (presenter?.status != "loading") {
                initAdapter()
                initPager()
                if (!presenter!!.newsList.isEmpty()) {
                    loadingHelper!!.showState(1)
                } else {
                    loadingHelper!!.showState(3)
                }
                presenter!!.setIdle()
            }
            // Cached rows are shown first. When they are expired and the page is visible, a
            // refresh follows a second later.
            if (isUserVisible && "data_exp" == lastResult) {
                refreshWithDelay()
            }
        }
        news_swipe_layout.isEnabled = true
    }

    /**
     * Disposes the presenter and drops it along with the adapter, so onAttach creates a fresh
     * presenter next time.
     */
    override fun onDetach() {
        super.onDetach()
        presenter?.let {
            it.dispose()
        }
        presenter = null
        loadingHelper = null
        ImageUtils.clearMemoryCache()
        adapter = null

    }

    /**
     * The adapter outlives the view until onDetach, so it is handed to FragmentLeakWatcher here.
     * The list is released and the image memory cache cleared with each view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        FragmentLeakWatcher.watch(adapter)
        recycler_view.release()
        ImageUtils.clearMemoryCache()
    }

    private fun setScrollListener() {
        recycler_view
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollToTopPending) {
                            scrollToTopPending = false
                            recyclerView.scrollToPosition(0)
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Only a downward scroll of more than 100 px in one callback checks for
                        // load-more.
                        if (dy > 100) {
                            checkLoadMore()
                        }

                        if (adapter != null && presenter != null) {
                            val firstPosition: Int
                            if (!presenter!!.topList.isEmpty()) {
                                if (pagerBinding != null) {
                                    val manager = recycler_view.layoutManager as LinearLayoutManager
                                    firstPosition = manager.findFirstVisibleItemPosition()
                                    // Auto-scroll runs only while the first visible position is
                                    // within the header rows, where the pager can be on screen.
                                    if (firstPosition <= adapter!!.headerCount) {//pagerview可见
                                        pagerBinding!!.autoViewpager.startAutoScroll()
                                    } else {
                                        pagerBinding!!.autoViewpager.stopAutoScroll()
                                    }
                                }
                            }
                        }
                    }
                })
    }

    private fun checkLoadMore() {
        val manager = recycler_view.layoutManager as LinearLayoutManager
        //最后一个显示的位置
        val lastPosition = manager.findLastVisibleItemPosition()
        //屏幕内显示的个数
        val childCount = manager.childCount
        // Loads when the last visible position plus the laid-out child count reaches the item
        // count. With 30 items, 8 children and last visible 22, 22 + 8 = 30 triggers it. It never
        // fires during a full reload (page -2).
        if (lastPosition + childCount >= manager.itemCount && page != -2) {
            if (adapter!!.canLoadMore() && !adapter!!.isLoading) {
                loadMore()
            }
        }
    }

    /**
     * Scrolls up and refreshes a second later. The offset is the last visible position minus the
     * child count, roughly the first visible index. With last 40 and 8 children the offset is 32,
     * over 15, so scrollByOffset(17) runs and the list jumps to 0 once idle. Nearer the top it
     * calls scrollByOffset(0), unless already at position 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listScrollToTopEvent(event: ChannelSelectedEvent) {
        if (cateId == event.cateId) {
            if (cateId.startsWith("http")) {
                webView!!.view.scrollTo(0, 0)
                refreshWithDelay()
                return
            }
            if (recycler_view == null) {
                return
            }
            val manager = recycler_view.layoutManager as LinearLayoutManager
            val lastPosition = manager.findLastVisibleItemPosition()
            val visibleItemNum = manager.childCount
            val offset = lastPosition - visibleItemNum
            if (offset > 15) {
                recycler_view.scrollByOffset(offset - 15)
                refreshWithDelay()
                scrollToTopPending = true
            } else {
                val firstPosition = manager.findFirstVisibleItemPosition()
                if (firstPosition == 0) {
                    log("network $cateId")
                    refreshWithDelay()
                } else {
                    recycler_view.scrollByOffset(0)
                    scrollToTopPending = false
                    refreshWithDelay()
                }
            }
        }
    }

    @Subscribe
    fun onChangeAreaEvent(event: AreaChangeEvent) {
        if (cateId != "2") {
            return
        }
        // Item 1, when present, holds the area name shown for channel "2".
        presenter?.newsList?.getOrNull(1)?.catname = AppPrefs.areaName
        adapter?.notifyDataChanged()
        area_item_text?.text = AppPrefs.areaName
        paused = false
        refreshWithDelay()
    }

    @Subscribe
    fun onWebDeleteEvent(event: WebDeleteEvent) {
        if (event.cateId == cateId && clickPosition < presenter!!.newsList.size) {
            presenter?.newsList?.removeAt(clickPosition)
            adapter?.notifyDataChanged()
        }
    }

    /**
     * Shows the spinner now and calls onRefresh one second later through a Handler on the calling
     * thread's looper. If paused is set by then, it clears the flag and stops the spinner instead.
     */
    private fun refreshWithDelay() {
        if (!isViewCreated) {
            return
        }
        showRefreshing()
        Handler().postDelayed({
            if (!paused) {
                onRefresh()
            } else {
                paused = false
                news_swipe_layout?.isRefreshing = false
            }
        }, 1000)
    }

    /**
     * Posted to the layout's own queue rather than set at once.
     */
    private fun showRefreshing() {
        news_swipe_layout.post {
            news_swipe_layout?.isRefreshing = true
        }
    }

    private fun setLoadingClickListener() {
        loading_layout.setOnClickListener(this)
    }

    /**
     * Reloads only for a view whose id is loading_btn.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.loading_btn) {
            loadData() //刷新故障界面
        }
    }

    @Subscribe
    fun onDebugClick(event: DebugClickEvent) {

    }

}
