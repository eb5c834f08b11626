/*
 * Drives the search screen's two requests: hot words, cached in AppPrefs with a fetch time and
 * refetched once an hour has passed, and paged news results for the submitted keyword. On submit
 * the keyword is saved in AppPrefs and in a history of up to five entries, and then searchNews
 * reads it back. Each results page becomes News rows in newsList, which is cleared first unless
 * refreshing. The rows are saved to ObjectBox on an IO thread through NewsQueryFunction, and the
 * view is told what to show through onSuccess flags. searchStage records which request the retry
 * button repeats, and lastId carries the paging cursor between searchNews calls.
 */
package com.obnonia.bjissue.mainhome.model

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.text.TextUtils
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mainhome.activity.SearchActivity
import com.obnonia.bjissue.mainhome.bean.NewsListBean
import com.obnonia.bjissue.mine.bean.SearchHotWordBean
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.KeyboardUtils
import com.obnonia.logger.log
import io.objectbox.query.Query
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

//搜索页面的ViewModel
class SearchViewModel(context: Context, serverResponse: ResultListener) : BaseLoadingPresenter(context, serverResponse) {

    //记录搜索的阶段是加载搜索新闻之前还是之后
    private var searchStage = 0

    /**
     * Set from outside; when true, searchNews skips the loading view and keeps lastId and
     * newsList, so the next page is added to the current results.
     */
    var refreshing: Boolean = false

    /**
     * Set by searchNews and read by handleNewsResponse to decide whether newsList is cleared
     * before a page is added.
     */
    private var clearOnLoad = false

    //搜索结果列表
    val listVisible = ObservableBoolean(false)

    //搜索热词
    val hintVisible = ObservableBoolean(true)

    //网络错误
    val networkError = ObservableBoolean(false)

    //要搜索的关键字
    val searchText = ObservableField<String>("")

    //搜索按钮上显示的文字
    val buttonText = ObservableField(context.getString(R.string.ap))

    //页面上显示的新闻列表
    val newsList = mutableListOf<News>()

    /**
     * Server paging cursor; searchNews sends an empty value as null, which requests the first
     * page.
     */
    private var lastId: String? = ""

    /**
     * Holds the server flag as text; when data or hasmore is absent it becomes "null", because
     * toString is called on a nullable value.
     */
    var hasMore: String = "0"
        private set

    /**
     * Sent with the request and stamped on each News built from the results.
     */
    private var cateId = ""

    //热词搜索
    val hotWords = mutableListOf<String>()

    fun loadHotWords() {
        searchStage = 0
        updateNetworkState()

        val hotWords = AppPrefs.hotWord
        if (TextUtils.isEmpty(hotWords)) {
            requestHotWords()
        } else {
            val hotWordExpire = AppPrefs.hotWordExpire
            // The stored list is comma-separated; dropLastWhile removes empty entries left at the
            // end, e.g. "a,b," splits to a and b.
            val hotWordArr = hotWords.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            val expireSecond = DeviceInfoUtils.instance.parseIntSafe(hotWordExpire)

            //过期,重新请求数据
            if ((System.currentTimeMillis() / 1000).toInt() - 3600 > expireSecond) {
                requestHotWords()
            } else {
                this.hotWords.clear()
                // The local hotWords shadows the field here, so this. is needed to fill the list
                // the view reads.
                hotWords.let { this.hotWords.addAll(hotWordArr) }
                showState("hotword")
            }
        }
    }

    private fun requestHotWords() {
        subscribe(apiService.getHotSearch(), { bean ->
            handleHotWordResponse(bean)
        }, { throwable ->
            reportFailed(throwable.toString(), "hotword")
        })
    }

    private fun handleHotWordResponse(bean: SearchHotWordBean) {
        val status = bean.status
        val msg = bean.msg
        log("-----status----msg----$status---$msg")

        if ("SEC" == status) {
            val data = bean.data
            if (data != null && !TextUtils.isEmpty(data.content)) {
                var tempHotWord = ""
                // The R.string.k_ text always becomes the first hot word; searching for it later
                // makes searchNews use category 1018 with no keyword.
                tempHotWord += context.getString(R.string.k_) + ","
                tempHotWord += data.content.toString()

                this.hotWords.clear()
                AppPrefs.hotWord = tempHotWord
                val curTimeStamp = (System.currentTimeMillis() / 1000).toString()
                // The fetch time is kept in seconds so that loadHotWords can compare it with the
                // current time minus an hour.
                AppPrefs.hotWordExpire = curTimeStamp
                val wordArray = Pattern.compile(",").split(tempHotWord)
                this.hotWords.let { it.addAll(wordArray) }
                //有数据,展示数据
                showState("hotword")
            } else {//无数据
                showState("search_no_data")
            }
        } else if ("ERR1001" == status) {
            showState("search_no_data")
        } else {
            log("----ERR1000---$msg")
        }
    }

    //修改页面加载的状态
    private fun showState(flag: String) {
        onSuccess(flag, 0)
    }

    //更新网络状态
    private fun updateNetworkState() {
        // Only sets the error flag; callers still send their request afterward.
        if (!(DeviceInfoUtils.instance.isNetworkConnected(context))) {
            networkError.set(true)
            return
        }
        networkError.set(false)
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        when (view.id) {
            //按钮事件,搜索还是取消
            R.id.nl -> {
                // While the button shows the R.string.ap text, which is its starting text, a tap
                // closes the screen; any other text submits the search.
                if (buttonText.get() == context.getString(R.string.ap)) {
                    KeyboardUtils.hideKeyboardAll(context)
                    (context as? SearchActivity)?.scrollToFinishActivity()
                } else {
                    submitSearch()
                }
            }
            //清空已输入的文字
            R.id.di -> {
                searchText.set("")
                hintVisible.set(true)
                listVisible.set(false)
                KeyboardUtils.toggleKeyboard(context)
            }
            //重新网络连接
            R.id.nh -> {
                // Retry repeats the request that ran last: hot words at stage 0, otherwise the
                // news search.
                if (searchStage == 0) {
                    loadHotWords()
                } else {
                    searchNews()
                }
            }
        }
    }

    //提交搜索,初始化搜索记录,显示加载等待,请求服务器数据
    fun submitSearch() {
        KeyboardUtils.hideKeyboard(context)
        // The keyword is stored first because searchNews reads it back from AppPrefs, not from
        // searchText.
        AppPrefs.searchKeyword = searchText.get() ?: ""
        saveSearchHistory()
        // Sent after saving so the history is already updated when the view handles this flag.
        onSuccess("initSearchHistory", 0)
        searchNews()
    }

    //将搜索的关键字保存到搜索记录中
    fun saveSearchHistory() {
        val searchText: String = this.searchText.get() ?: ""
        if (searchText.isEmpty()) return
        val searchHistory = AppPrefs.searchHistory
        val historyArr = searchHistory.split(",".toRegex()).dropLastWhile { it.isEmpty() }
        val tempList = ArrayList(historyArr)
        var i = 0

        // With an empty stored history this block is skipped, tempList stays empty, and the else
        // branch below writes the first entry.
        if (tempList.size > 0) {
            while (i < tempList.size) {
                // Removes an earlier copy, so a repeated keyword moves to the front instead of
                // appearing twice.
                if (searchText == tempList[i]) {
                    tempList.removeAt(i)
                    break
                }
                i++
            }
            // Caps the history at five entries: if five remain after the removal, the oldest is
            // dropped before the new keyword goes to index 0.
            if (tempList.size > 4) {
                tempList.removeAt(tempList.size - 1)
            }
            tempList.add(0, searchText)
        }

        if (tempList.size > 0) {
            val sb = StringBuilder()
            for (historyIndex in tempList.indices) {
                sb.append(tempList[historyIndex] + ",")
            }
            // Every entry is written with a trailing comma, e.g. "c,a,b,", which the split at the
            // top of this method handles.
            AppPrefs.searchHistory = sb.toString()
        } else {
            AppPrefs.searchHistory = searchText + ","

        }

    }

    fun searchNews() {
        searchStage = 1
        updateNetworkState()
        //显示加载等待
        if (refreshing) {
            // When refreshing, the cursor is kept so the next page is requested and added to the
            // current list.
            clearOnLoad = false
        } else {
            showLoading()
            clearOnLoad = true
            lastId = ""
        }
        //计算搜索的关键字
        var keyword: String? = null
        // Searching for the R.string.k_ text sends category 1018 with a null keyword; any other
        // text is sent as the keyword with category 1012.
        cateId = if (context.getString(R.string.k_) == AppPrefs.searchKeyword) {
            "1018"
        } else {
            keyword = AppPrefs.searchKeyword
            "1012"
        }
        //请求新闻数据
        lastId = if (TextUtils.isEmpty(lastId)) null else lastId
        subscribe(apiService.getNewsList(cateId, lastId, keyword),
                { bean ->
                    handleNewsResponse(bean)
                }, {
            throwable ->
            reportFailed(throwable.toString(), "searchResult")
        }
        )
    }

    private fun handleNewsResponse(bean: NewsListBean) {
        val status = bean.status
        val msg = bean.msg
        log("---status---msg---$status-----$msg")
        when (status) {
            "SEC" -> {
                val data = bean.data
                // Cursor for the next searchNews call; it becomes null if the response has no
                // data.
                lastId = data?.lastid
                hasMore = data?.hasmore.toString()
                val list = data?.list
                // An empty page leaves newsList unchanged, but the save and the list display below
                // still run.
                if (list != null && list.isNotEmpty()) {
                    //数据刷新,需要先清空原数据
                    if (clearOnLoad) {
                        newsList.clear()
                    }
                    for (bean in list) {
                        val news = News()
                        //发布时间不为空时,对其进行格式化处理
                        if (!TextUtils.isEmpty(bean.published)) {
                            bean.published?.let {
                                // A value containing a dash is parsed as a "yyyy-MM-dd HH:mm" date
                                // into seconds; any other value is used as an existing timestamp.
                                if (it.contains("-")) {
                                    val long = DeviceInfoUtils.instance.parseDateToSeconds(bean.published, "yyyy-MM-dd HH:mm")
                                    news.time = DeviceInfoUtils.instance.formatTimestamp(long, "MM-dd")
                                    news.sectime = long
                                } else {
                                    news.time = DeviceInfoUtils.instance.formatTimestamp(bean.published, "MM-dd")
                                    news.sectime = bean.published
                                }
                            }
                        }
                        news.content = bean.title
                        news.contentid = bean.contentid
                        news.weburl = bean.url

                        news.cateid = cateId
                        news.source = bean.source

                        //视频部分
                        news.video = bean.video?.url
                        news.poster = bean.video?.poster
                        news.w = bean.video?.w
                        news.h = bean.video?.h
                        //取一张图片
                        val thumb = bean.thumb
                        // Only the first thumbnail is kept.
                        if (thumb != null && thumb.isNotEmpty()) {
                            thumb.let {
                                news.url = it[0]
                            }
                        }
                        news.allowcomment = bean.allowcomment
                        news.itemType = 1000

                        newsList.add(news)
                    }

                }

                //将新闻列表存入数据库,已存在的新闻进行更新
                val find: (Query<News>) -> MutableList<News> = { it.find() }
                val onComplete: () -> Unit = {}
                var disposable: Disposable? = null
                disposable = Observable.fromIterable(newsList.toList())
                        .map(NewsQueryFunction(
                                MergeFirstNewsFunction::mergeNews,
                                CateFilterFunction::filterByCate,
                                find
                        ))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ onComplete() }, { throwable -> log("----save news error---$throwable") }, { disposable?.dispose() })


                // The results are shown right away without waiting for the database save to
                // finish.
                hintVisible.set(false)
                listVisible.set(true)

                //刷新列表
                onSuccess("search", 0)
            }
            "ERR1001" -> onSuccess("search_no_data", 0)
            else -> log("----ERR1000---$msg")
        }
    }


}
