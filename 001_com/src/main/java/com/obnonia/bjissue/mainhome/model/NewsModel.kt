/*
 * Loads one news category, either from the ObjectBox cache or from the network, turns response
 * beans into News entities, stores them and tells the listener when the list is ready. With mode
 * -2, load goes through loadFromNetwork, request, a parse*Page method and appendItems, then into
 * handleNewsList, which saves the rows and calls notifySuccess. Other modes go through loadMore,
 * which queries the box and then either calls handleLoaded or falls back to the network. Every
 * method reads and writes the same mutable fields: newsList, topList, offset, lastId, hasMore,
 * headerCount and catId. For that reason load must set catId, mode, subCatId and extra before
 * anything else runs.
 */
package com.obnonia.bjissue.mainhome.model

import android.content.Context
import android.text.TextUtils
import android.util.SparseIntArray
import com.obnonia.bjissue.App
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseItemPresenter
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.dbentity.NewsExpire
import com.obnonia.bjissue.dbentity.NewsExpire_
import com.obnonia.bjissue.dbentity.News_
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.ItemsEvent
import com.obnonia.bjissue.event.ShareEvent
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mainhome.bean.FortySpecialBean
import com.obnonia.bjissue.mainhome.bean.NewsListBean
import com.obnonia.bjissue.mainhome.bean.NewsListBean.NewsListDataListBean
import com.obnonia.bjissue.retrofit.ApiService
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.logger.log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Holds the list state for one category screen and reports results through the base class's
 * onSuccess and onFailed with the "list" tag.
 */
class NewsModel(context: Context,
                listener: ResultListener? = null) : BaseItemPresenter(context, listener) {
    /**
     * The list that is displayed. Header rows come first (headerCount of them), then "list" rows,
     * plus any placeholder or footer rows added by insertHeaderPlaceholders and addSpecialHeader.
     */
    val newsList = ArrayList<News>()

    /**
     * Rows whose toporlist is neither "list" nor "header". They are kept apart from newsList and
     * are still counted in the database skip offset.
     */
    val topList = ArrayList<News>()
    var catId = ""
        private set
    /**
     * Moves from "idle" to "loading" in load. notifySuccess and notifyFailed then set "success" or
     * "failed", and setIdle sets it back.
     */
    var status = "idle" // loading failed success
        private set
    /**
     * Number of cached rows already consumed. loadMore uses it as the skip for box queries, and
     * clearByMode resets it to 0.
     */
    var offset = 0
    /**
     * -2 fetches from the network and wipes this category's cached rows, -1 clears memory only, 0
     * reuses the in-memory list, and 1 appends. For catId "1021", -3 also deletes the cache.
     */
    var mode = 0
        private set
    var subCatId: String? = ""//二级目录id
        private set
    private var displayType: String? = ""//新闻列表样式
    /**
     * contentid of the last list row. It is sent as the paging cursor, and ApiService.emptyToNull
     * turns an empty value into null first.
     */
    var lastId: String? = ""
    /**
     * Either "1" or "0". The network response can overwrite it directly, and handleLoaded derives
     * it from the list size.
     */
    var hasMore: String? = "0"
        private set
    /**
     * Sent to getNewsList, and for catId "1014" and "1015" it also filters and tags cached rows
     * through the leadername field.
     */
    var extra: String = ""
        private set
    /**
     * Number of header rows at the front of newsList. insertHeaderPlaceholders inserts the "list"
     * placeholder at this index.
     */
    var headerCount = 0
        private set
    /**
     * Only used for catId "1040". Maps a section number to a list position for that section.
     */
    var sectionPositions: SparseIntArray? = null
        private set

    fun load(catId: String, mode: Int, lastId: String?, extra: String, subCatId: String?, displayType: String?) {
        this.catId = catId
        this.mode = mode
        this.lastId = lastId
        this.extra = extra
        this.subCatId = subCatId
        this.displayType = displayType
        status = "loading"
        // Only -2 goes straight to the network. Every other mode tries the local box first through
        // loadMore, which may itself fall back to loadFromNetwork.
        if (mode == -2) {
            loadFromNetwork(catId, mode)
        } else {
            loadMore()
        }
    }

    /**
     * All three branches share the same shape. The parse lambda turns the response into News rows,
     * handleNewsList consumes them, and any error ends in notifyFailed, so status never stays
     * "loading" after a request fails.
     */
    private fun loadFromNetwork(catid: String, mode: Int) {
        when (catid) {
            "1040" -> {
                // A "1040" request is only made when no sub-category is set. A fresh
                // SparseIntArray is needed here because parseSpecialPage writes into it with !!.
                if (TextUtils.isEmpty(subCatId)) {
                    sectionPositions = SparseIntArray()
                    request(apiService.getSpecialIndex("1"),
                            { newsListBean: FortySpecialBean -> parseSpecialPage(catid, mode, newsListBean) },
                            { tempList: List<News> -> handleNewsList(tempList) }) { e: Throwable -> notifyFailed(); log(e.printStackTrace()) }
                }
            }
            "1041" -> {
                request(apiService.getSpecialMore("1", subCatId, ApiService.emptyToNull(lastId)),
                        { newsListBean: NewsListBean -> parseNewsListPage(catid, mode, newsListBean) },
                        { tempList: List<News> -> handleNewsList(tempList) }) { e: Throwable -> notifyFailed(); log(e.printStackTrace()) }
            }
            else -> {
                request(apiService.getNewsList(catid, ApiService.emptyToNull(lastId), ApiService.emptyToNull(extra)),
                        { newsListBean: NewsListBean -> parseNewsListPage(catid, mode, newsListBean) },
                        { tempList: List<News> -> handleNewsList(tempList) }) { e: Throwable -> notifyFailed(); log(e.printStackTrace()) }
            }
        }
    }

    /**
     * Merges a page parsed from the network into newsList, saves it and reports success. An empty
     * page still calls notifySuccess, with hasMore set to "0".
     */
    private fun handleNewsList(list: List<News>?) {
        // Clearing has to happen before addAll. Otherwise a refresh (-2) or reset (-1) would keep
        // the rows from the previous page.
        clearByMode(mode)
        if (list == null || list.isEmpty()) {
            hasMore = "0"
            if (newsList.size > 0) {
                this.lastId = newsList[newsList.size - 1].contentid
            }
        } else {
            offset += list.size
            newsList.addAll(list)
            // When the response did not supply lastid, it is taken from the last row, and more
            // pages are assumed. When the server did send lastid, its own hasmore value stays.
            if (TextUtils.isEmpty(lastId)) {
                this.lastId = newsList[newsList.size - 1].contentid
                hasMore = "1"
            }
            // Special pages arrive complete, so paging is turned off for them.
            if (this.catId == "1040") {
                hasMore = "0"
            }
            // Only a network refresh stamps the category's expiry time, which getCacheStatus later
            // compares against.
            if (mode == -2) {
                markExpired()
            }

            //增加头部占位
            insertHeaderPlaceholders()

            //是否排序
            sortByTime()

            //头部数据入库
            val topList = ArrayList<News>().apply {
                // This local list shadows the field of the same name. It combines the stored top
                // rows with the new page so that both are saved in one pass.
                addAll(this@NewsModel.topList)
                addAll(list)
            }
            saveNews(this.catId, topList)
        }
        notifySuccess(this.catId)
    }


    /**
     * 新闻栏目 新闻插入或更新
     */
    fun saveNews(catid: String, boxList: List<News>) {
        // Upserts each row on the io thread. The disposable is released from onComplete, and the
        // empty callbacks discard any errors.
        var disposable: Disposable? = null
        disposable = Observable.fromIterable(boxList)
                .map { item ->
                    val box = App.boxStore.boxFor(News::class.java)
                    // Matches an existing row on category, content id, section, title, item type
                    // and web URL. Null values are compared as the text "null" because toString is
                    // called on them.
                    var tmpQb = box.query().equal(News_.cateid, catid).and()
                            .equal(News_.contentid, item.contentid.toString()).and()
                            .equal(News_.toporlist, item.toporlist.toString()).and()
                            .equal(News_.content, item.content.toString()).and()
                            .equal(News_.itemtype, item.itemtype.toString()).and()
                            .equal(News_.weburl, item.weburl.toString())
                    // ccatid only narrows the match when it is present, so rows without a
                    // sub-category still match on the other fields.
                    if (!TextUtils.isEmpty(item.ccatid)) {
                        tmpQb = tmpQb.equal(News_.ccatid, item.ccatid!!)
                    }
                    val list = tmpQb.build().find()
                    // Rows in these two categories are tagged with the current extra value, so
                    // that loadMore and queryNews can filter on leadername later.
                    if (catid == "1014" || catid == "1015") {
                        item.leadername = extra
                    }
                    if (list.isEmpty()) {
                        list.add(item)
                    } else {
                        // When the row already exists, the new item takes over its id so that put
                        // overwrites it rather than inserting a duplicate. Any further matches are
                        // written back unchanged.
                        item.id = list[0].id
                        list[0] = item
                    }
                    box.put(list)
                }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { }, { disposable?.dispose() })
    }

    fun setIdle() {
        status = "idle"
    }

    /**
     * Reads up to 10 cached rows for pm["catid"]. The skip is the current offset unless mode is 0,
     * in which case it is 0. It returns a cache status string and also sets catId as a side
     * effect.
     */
    fun queryNews(pm: Map<String, Any>, mode: Int): String {
        catId = pm["catid"].toString()

        //offset
        val lastOffset = if (mode != 0) offset.toLong() else 0L

        //list
        val qb = App.boxStore.boxFor(News::class.java).query()
        val catList = (if (catId == "1014" || catId == "1015") {
            qb.equal(News_.cateid, catId).and().equal(News_.leadername, extra)
        } else qb.equal(News_.cateid, catId)).build().find(lastOffset, 10)

        return getCacheStatus(catList)
    }

    /**
     * Returns "empty_data" when there are no rows or no expiry record. When offline it returns
     * "data". Otherwise it returns "data" while the last refresh is less than 1800 seconds old,
     * and "data_exp" after that. For example, expiretime 1000 and a current time of 2500 give
     * 1500, so the result is "data".
     */
    private fun getCacheStatus(catList: List<News>): String {

        var cacheStatus = ""
        if (catList.isEmpty()) {
            cacheStatus = "empty_data"
        } else {
            App.boxStore.boxFor(NewsExpire::class.java).query()
                    .equal(NewsExpire_.cateid, catId).build().find().let {
                        if (it.isNotEmpty()) {
                            val expireTime = DeviceInfoUtils.parseIntSafe(it[0].expiretime)
                            cacheStatus = if (!DeviceInfoUtils.isNetworkConnected(App.instance))
                                "data" else {
                                if ((System.currentTimeMillis() / 1000).toInt() - expireTime < 1800)
                                    "data" else "data_exp"
                            }
                        } else {
                            cacheStatus = "empty_data"
                        }
                    }
        }
        return cacheStatus
    }

    /**
     * Flattens a special-topic response into one list. The order is: header image (2000), summary
     * (2001), optional data.header (2002), a footer of all section names (2003), then each
     * section's marker (2004) followed by its items. tlist goes into topList.
     */
    private fun parseSpecialPage(catid: String, mode: Int, response: FortySpecialBean): List<News> {
        val newsList = ArrayList<News>()
        // Only a refresh restarts the header count. Other modes keep counting on top of the
        // existing headers.
        if (mode == -2) headerCount = 0
        val tmpRList = ArrayList<NewsListDataListBean>()
        var tmpList: List<NewsListDataListBean>? = null
        // Any status other than "SEC" or "ERR1001" yields an empty list, and nothing shared is
        // touched.
        if ("SEC" != response.status && "ERR1001" != response.status) {
            return newsList
        }

        //data
        if (response.data != null) {
            val data = response.data!!

            //share
            val headimg = data.headimg
            val maskimg = data.maskimg
            val summary = data.summary
            val shareurl = data.shareurl
            val title = data.title
            // The header image URL is saved to prefs, and share details are broadcast before any
            // items are built.
            AppPrefs.headImg = headimg.toString()
            EventBusHelper.postEvent(ShareEvent(maskimg.toString(), title.toString(), shareurl.toString()))

            //header, 专题头部
            val header = NewsListDataListBean()
            if (!TextUtils.isEmpty(headimg)) {
                header.thumb = arrayListOf(headimg!!.trim()) //顶部图
            }
            header.imgtype = 2000.toString()
            header.title = "顶部图片"
            header.toporlist = "header"
            tmpRList.add(header)
            // headerCount is increased once for each header row added, so that it stays equal to
            // the number of "header" rows at the front.
            headerCount++
            val headerDescription = NewsListDataListBean()
            headerDescription.title = summary //描述
            headerDescription.imgtype = 2001.toString()
            headerDescription.toporlist = "header"
            tmpRList.add(headerDescription)
            headerCount++
            val dataHeader = data.header
            if (dataHeader != null) {
                dataHeader.imgtype = 2002.toString()
                dataHeader.toporlist = "header"
                tmpRList.add(dataHeader)
                headerCount++
            }

            //dataList
            if (data.category != null && data.category!!.isNotEmpty()) {

                //年度list的总个数
                val allCatSize = data.category!!.size

                //分类名
                var sectionNames = ""

                //分类名汇总项插入的位置
                val totalMarkPos = tmpRList.size
                val categories = data.category
                if (categories != null) {
                    for ((catIndex, bean) in categories.withIndex()) {
                        val sectionNumber = catIndex + 1
                        val catType = bean.cattype

                        //给每个二级cat加一个分段标记
                        val newListBean = NewsListDataListBean()
                        newListBean.imgtype = 2004.toString()
                        newListBean.cindex = "" + sectionNumber
                        newListBean.ctotal = "" + allCatSize
                        newListBean.title = bean.name
                        newListBean.ccatid = bean.catid
                        newListBean.cmore = bean.hasmore
                        newListBean.cattype = bean.cattype
                        newListBean.clastid = bean.lastid
                        tmpRList.add(newListBean)

                        // The position is recorded after the marker is added but before the footer
                        // is inserted. For three headers, the first marker sits at index 3, the
                        // size is 4, and 5 is stored. Once the footer lands at index 3, 5 is the
                        // first item after that marker.
                        sectionPositions!!.put(catIndex, tmpRList.size + 1)
                        // Builds a comma-separated list of section names, for example "A" and then
                        // "A,B".
                        sectionNames = StringBuilder(sectionNames).append(if (TextUtils.isEmpty(sectionNames)) "${bean.name}" else ",${bean.name}").toString()

                        //内容list
                        val dataList = bean.list
                        if (!(dataList == null || dataList.isEmpty())) {
                            for ((itemIndex, listBean) in dataList.withIndex()) {
                                listBean.cindex = "" + sectionNumber
                                listBean.imgtype = thumbType(catType, listBean.thumb, itemIndex)
                                tmpRList.add(listBean)
                            }
                        }
                    }
                }

                // The footer is only built when there is at least one category. It is placed after
                // the headers and before the first section marker.
                val footer = NewsListDataListBean().apply { imgtype = 2003.toString(); this.title = sectionNames }
                if ("1040" == catid) EventBusHelper.postEvent(ItemsEvent(sectionNames)) //专题名称
                tmpRList.add(totalMarkPos, footer)
            }//dataList

            tmpList = response.data?.tlist
        }
        // Top rows are written into the topList field, while list rows go into the local result
        // that handleNewsList receives.
        appendItems(catid, mode, tmpList, topList, "top")
        // appendItems resets hasRedian at its start. Saving the value first means that a new item
        // found in the top pass is not lost during the list pass.
        val topRedian = AppPrefs.hasRedian
        appendItems(catid, mode, tmpRList, newsList, "list")
        if (topRedian) AppPrefs.hasRedian = true
        return newsList
    }

    //NewsList
    private fun parseNewsListPage(catid: String, mode: Int, response: NewsListBean): List<News> {
        // Uses the same status rule as parseSpecialPage: only "SEC" or "ERR1001" are accepted, and
        // anything else returns an empty list.
        val newsList = ArrayList<News>()
        if (mode == -2) headerCount = 0
        var tmpRList: MutableList<NewsListDataListBean>? = null
        val tmpList: List<NewsListDataListBean>?
        if ("SEC" != response.status && "ERR1001" != response.status) {
            return newsList
        }

        //dataList
        if (response.data != null) {
            tmpRList = response.data!!.list
            var rHeaders: MutableList<NewsListDataListBean>? = response.data!!.rheader //轮播
            val header = response.data!!.header
            if (tmpRList != null) {

                //header
                if (rHeaders != null) {
                    // When both the rheader carousel and a single header are present, only the
                    // single header is kept, as a one-item carousel.
                    if (header != null) {
                        rHeaders = ArrayList()
                        rHeaders.add(header)
                    }
                    for (headerItem in rHeaders) {
                        headerItem.toporlist = ("header")
                        headerItem.imgtype = (1006.toString())
                    }
                    // Carousel rows are placed at the front of the list and all share imgtype
                    // 1006. headerCount is set rather than increased.
                    tmpRList.addAll(0, rHeaders)
                    headerCount = rHeaders.size //设置header个数
                } else if (header != null) {
                    // A single header without a carousel gets its category name from a string
                    // resource.
                    header.catname = (context.getString(R.string.jv))
                    header.toporlist = ("header")
                    tmpRList.add(0, header)
                    headerCount++
                }
            }

            tmpList = response.data?.tlist
            lastId = response.data?.lastid
            hasMore = response.data?.hasmore
        } else {
            // There is no data here, so tmpRList is still null and both appendItems calls receive
            // null.
            tmpList = tmpRList
        }///dataList
        // Top rows replace the topList field only when tlist is non-empty. A null or empty tlist
        // clears topList only on a refresh (-2).
        appendItems(catid, mode, tmpList, topList, "top")
        val topRedian = AppPrefs.hasRedian
        appendItems(catid, mode, tmpRList, newsList, "list")
        if (topRedian) AppPrefs.hasRedian = true
        return newsList
    }

    /**
     * @param outList 最终数据.
     */
    fun appendItems(catid: String, mode: Int = 0, items: List<NewsListDataListBean>?, outList: MutableList<News>, section: String = "list") {
        // hasRedian is set to true below only when an item is not already in the box, so it flags
        // new content for the current pass.
        AppPrefs.hasRedian = false
        // fillNews copies this catId into every row, so it is set here before any row is built.
        this@NewsModel.catId = catid
        if (items != null && !items.isEmpty()) {

            //清除老数据
            if ("top" == section) {
                // The top section is always rebuilt from scratch, while list output is appended.
                outList.clear()
            }

            //处理新数据
            for ((position, listItem) in items.withIndex()) {

                val item = News()

                // A section supplied by the bean, such as "header", takes priority over the
                // default given to this method.
                if (!TextUtils.isEmpty(listItem.toporlist))
                    item.toporlist = listItem.toporlist
                else item.toporlist = section

                //视频 用视频列表样式显示
                if (catid == "1021") listItem.imgtype = 2011.toString()

                // Only the first three thumbnails are used. A list of any other size leaves all
                // URL fields empty.
                val thumbsList = listItem.thumb

                fillThumbs(thumbsList, item)

                //新闻外层字段
                fillNews(item, listItem, position)

                //二级分类标记前一项不显示分割线
                if (listItem.imgtype == 2004.toString()) {
                    // Hides the divider on the row just before a section marker. This relies on
                    // outList already holding a row, such as the special-page headers.
                    outList.last().isshowline = false
                }
                // A refresh adds every row, because the cache for this category is wiped in
                // clearByMode anyway.
                if (mode == -2) {
                    outList.add(item)
                } else {
                    val qb = App.boxStore.boxFor(News::class.java).query()
                    // Duplicate check: category and title, plus section and first thumbnail when
                    // thumbnails exist. Rows without thumbnails match on category and title alone.
                    val findRepeatList = (if (thumbsList != null && thumbsList.isNotEmpty()) {
                        qb.equal(News_.cateid, catid).and().equal(News_.content, listItem.title.toString())
                                .and().equal(News_.toporlist, "${item.toporlist}").and().equal(News_.url, thumbsList[0])
                    } else {
                        qb.equal(News_.cateid, catid).and().equal(News_.content, listItem.title.toString())
                    }).build().find()

                    // 本地没有的才加入
                    if (findRepeatList.isEmpty()) {
                        // Only rows that are not already cached are added, so paging through
                        // cached content does not repeat items.
                        outList.add(item)
                        AppPrefs.hasRedian = true
                    } else if (catid == "1021") {
                        // Video rows that are already cached are still added, but flagged as
                        // hidden.
                        item.ishide = 1.toString()
                        outList.add(item)
                    }

                }
            }

            //视频栏目删除本地数据
            if (catid == "1021" && mode == -3) {
                // Deletes every cached row of the video category. This happens after the new rows
                // are built, and before handleNewsList saves them again.
                val newsBox = App.boxStore.boxFor(News::class.java)
                val contlist = App.boxStore.boxFor(News::class.java)
                        .query().equal(News_.cateid, catid)
                        .build().find()
                newsBox.remove(contlist)
            }

        } else {

            // An empty top section on a refresh clears stale top rows. In other modes the previous
            // top rows stay.
            if ("top" == section && mode == -2) {
                outList.clear()
            }
        }
    }

    /**
     * 新闻外层字段
     */
    private fun fillNews(item: News, listItem: NewsListDataListBean, position: Int) {
        // A date with dashes is converted to seconds in the given pattern. Values without dashes
        // are assumed to already be seconds and are left as they are.
        if (listItem.published != null) {
            if (listItem.published!!.contains("-")) {
                listItem.published = DeviceInfoUtils.parseDateToSeconds(listItem.published, "yyyy-MM-dd HH:mm:ss")
            }
        }
        // time holds the display text. sectime keeps the raw value, which sortByTime orders by and
        // handleLoaded formats again for cached rows.
        item.time = DeviceInfoUtils.formatRelativeTime(listItem.published)

        item.sectime = listItem.published //save old value
        item.content = listItem.title
        item.weburl = listItem.url
        item.vtime = listItem.vtime //视频时间
        val from = listItem.from
        item.source = if (TextUtils.isEmpty(from)) "" else from
        item.contentid = listItem.contentid
        item.allowcomment = listItem.allowcomment
        item.follow = listItem.follow
        item.modelid = listItem.modelid
        item.label = listItem.label //标签
        item.imgcount = listItem.imgcount
        item.video = listItem.video?.url // 视频
        item.poster = listItem.video?.poster
        item.w = listItem.video?.w
        item.h = listItem.video?.h
        item.surveystime = listItem.survey?.stime
        item.surveyetime = listItem.survey?.etime //调查，投票
        item.cateid = catId //分类id
        item.ccatid = listItem.ccatid
        item.cindex = listItem.cindex
        item.ctotal = listItem.ctotal
        item.cmore = listItem.cmore
        item.cattype = listItem.cattype
        item.clastid = listItem.clastid
        val iType = listItem.imgtype

        val itemType = DeviceInfoUtils.parseIntSafe(iType)
        // For imgtype 8, the category label is the title text before the full-width "｜", or the
        // first two characters of the title when there is no "｜". Other types use catname from the
        // bean.
        item.catname = if (itemType == 8) (if (!TextUtils.isEmpty(listItem.title))
            (if (listItem.title!!.contains("｜")) listItem.title!!.split("｜")[0] else listItem.title!!
                    .substring(0, 2)) else listItem.catname) else listItem.catname //栏目名
        when (catId) {
            "1041" -> {
                // Uses the mode field rather than a parameter. When displayType is "5", only the
                // first row of a page that is not appended (mode other than 1) becomes type 6. For
                // example, position 0 in mode -2 gives "6".
                val posI = if (mode == 1) 1 else position
                val tempType = if ("5" == displayType) if (posI == 0) 6.toString() else listItem.imgtype.toString() else listItem.imgtype.toString()
                item.itemType = DeviceInfoUtils.parseIntSafe(tempType)
                item.itemtype = tempType
                // Rows in "1041" are always tagged with the requested sub-category, so loadMore's
                // ccatid filter finds them again.
                item.ccatid = subCatId //二级分类id
            }
            "20" -> {
                // In category "20", imgtype 0 is shown as type 1.
                if (itemType == 0) {
                    item.itemType = 1
                    item.itemtype = 1.toString()
                } else {
                    item.itemType = itemType
                    item.itemtype = iType
                }
            }
            else -> {
                item.itemType = itemType
                item.itemtype = iType
            }
        }

        // For video rows, a missing poster is taken from the first thumbnail. When there is a
        // poster but no thumbnails, the poster is used as the image URL.
        if (itemType == 3 || !TextUtils.isEmpty(item.video)) {
            if (TextUtils.isEmpty(item.poster)) {
                if (listItem.thumb != null && listItem.thumb!!.isNotEmpty()) item.poster = listItem.thumb!![0] //当视频无封面，从thumb获取封面来显示
            } else {
                if (listItem.thumb == null || listItem.thumb!!.isEmpty()) item.url = item.poster
            }
        }
    }

    /**
     * 专题分类下列表项样式
     */
    private fun thumbType(catType: String?, thumb: List<String>?, itemIndex: Int): String {
        // Maps a section's cattype to an item style. Types "2" and "5" depend on whether a first
        // thumbnail exists, "5" gives its first item 2010, and unknown types fall back to 2006.
        when (catType) {
            "1" -> return 2005.toString()
            "2" -> return if (thumb == null || thumb.isEmpty() || TextUtils.isEmpty(thumb[0])) 2006.toString() else 2007.toString()
            "3" -> return 2008.toString()
            "4" -> return 2009.toString()
            "5" -> return if (itemIndex == 0)
                2010.toString() else
                if (thumb == null || thumb.isEmpty() || TextUtils.isEmpty(thumb[0]))
                    2006.toString() else
                    2007.toString()
        }
        return 2006.toString()
    }

    /**
     * 新闻列表thumbs
     */
    private fun fillThumbs(thumbs: List<String>?, item: News) {
        if (thumbs != null && !thumbs.isEmpty()) {
            when (thumbs.size) {
                3 -> {
                    item.url = thumbs[0]
                    item.url2 = thumbs[1]
                    item.url3 = thumbs[2]
                }
                2 -> {
                    item.url = thumbs[0]
                    item.url2 = thumbs[1]
                }
                1 -> item.url = thumbs[0]
            }
        }
    }

    /**
     * 增加头部占位
     */
    private fun insertHeaderPlaceholders() {

        // Only category "1017" gets placeholders. Every ordinary list row becomes 1007, and a 1008
        // header or 1009 list placeholder is added only if none is present, so repeated calls do
        // not add them twice.
        if (catId == "1017") {
            var topAble = true
            var listAble = true
            for (n in newsList) {
                if (n.itemtype == 1008.toString()) {
                    topAble = false
                }
                if (n.itemtype == 1009.toString()) {
                    listAble = false
                }
                if (n.toporlist == "header"
                        || n.itemtype == 1008.toString()
                        || n.itemtype == 1009.toString())
                    continue
                n.itemtype = 1007.toString()
                n.itemType = 1007
            }
            // With headerCount 0 and no placeholders present, 1008 goes to index 0, headerCount
            // becomes 1, and 1009 goes to index 1.
            if (topAble) {
                val n = News().apply {
                    itemtype = 1008.toString()
                    itemType = 1008
                    cateid = catId
                    toporlist = "header"
                }
                newsList.add(0, n)
                headerCount += 1
            }
            if (listAble) {
                val n = News().apply {
                    itemtype = 1009.toString()
                    itemType = 1009
                    cateid = catId
                    toporlist = "list"
                }
                newsList.add(headerCount, n)
            }
        }
    }

    private fun sortByTime() {
        if (catId == "1016" && newsList.size > 1) {
            // Newest first, sorting sectime as strings. Second-precision values of equal length
            // therefore sort the same as numbers would.
            newsList.sortWith(Comparator { o1, o2 -> compareValues(o2.sectime, o1.sectime) })
        }
    }

    /**
     * 根据加载方式清除数据
     */
    private fun clearByMode(mode: Int) {
        when (mode) {
            -2 -> {
                // A network refresh also deletes this category's cached rows. The new page then
                // replaces them through saveNews.
                newsList.clear()
                //网络重置
                val newsBox = App.boxStore.boxFor(News::class.java)
                newsBox.remove(App.boxStore.boxFor(News::class.java).query()
                        .equal(News_.cateid, catId).build().find())
                offset = 0
            }
            -1 -> {
                // Resets memory only. The cache is kept.
                newsList.clear()
                offset = 0
            }
        }
    }

    /**
     * Upserts the category's expiry record with the current time in seconds, on the io thread.
     * With id 0, ObjectBox inserts a new record when none exists yet.
     */
    private fun markExpired() {
        val expireBox = App.boxStore.boxFor(NewsExpire::class.java)
        var disposable: Disposable? = null
        disposable = Observable.just(expireBox.query())
                .map { qb -> qb.equal(NewsExpire_.cateid, catId) }
                .map { it.build() }
                .map { it.find() }
                .map { list ->
                    if (!list.isEmpty()) {
                        for (i in list) {
                            i.expiretime = (System.currentTimeMillis() / 1000).toString()
                        }
                    } else {
                        list.add(NewsExpire(0, catId, (System.currentTimeMillis() / 1000).toString()))
                    }
                    list
                }
                .map { expireBox.put(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { }, { disposable?.dispose() })
    }

    private fun loadMore() {
        // In mode 0, a list already held in memory is reused without a query. Only the cursor and
        // offset are reset to point at its last row.
        if (mode == 0 && newsList.isNotEmpty()) {
            //复用缓存
            offset = newsList.size - 1
            lastId = newsList[offset].contentid
            notifySuccess(catId)
        } else {
            val onLoaded: (List<News>) -> Unit = {
                if (it.isNotEmpty()) {
                    val lastIndex = if (newsList.isNotEmpty()) newsList.size - 1 else 0
                    // A single result equal to the last row already held is treated as the end of
                    // the cache, so the next page is fetched from the network instead.
                    if (it.size == 1 && newsList.isNotEmpty() && it[0].contentid == newsList[lastIndex].contentid) {
                        log("error:本地没有数据 数据库会返回最后一条数据!!!")
                        lastId = newsList[lastIndex].contentid
                        loadFromNetwork(catId, mode)
                    } else {
                        handleLoaded(it)
                    }
                } else {
                    // When the cache has run out during an append, the cursor is moved to the last
                    // row held so that the network continues from there.
                    if (mode == 1 && newsList.isNotEmpty()) {
                        lastId = newsList[newsList.size - 1].contentid
                    }
                    loadFromNetwork(catId, mode)
                }
            }
            var disposable: Disposable? = null
            val newsBox = App.boxStore.boxFor(News::class.java)
            // The box query mirrors the filters saveNews writes: leadername for "1014" and "1015",
            // and the sub-category for "1041".
            disposable = Observable.just(newsBox.query())
                    .map {
                        when (catId) {
                            "1014", "1015" -> it.equal(News_.cateid, catId).and()
                                    .equal(News_.leadername, extra)
                            "1041" -> it.equal(News_.cateid, catId).and()
                                    .equal(News_.ccatid, subCatId.toString())
                            else -> it.equal(News_.cateid, catId)
                        }
                    }
                    .map { it.build() }
                    .map {
                        // offset is assigned on the io thread. Special pages load every cached row
                        // at once, while other categories read 20 rows after the rows already in
                        // memory.
                        if (catId == "1040") {
                            offset = newsList.size + topList.size
                            it.find()
                        } else {
                            offset = newsList.size + topList.size
                            it.find(offset.toLong(), 20)
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onLoaded(it) }, { onLoaded(ArrayList()) }, { disposable?.dispose() })
        }
    }

    private fun handleLoaded(originalList: List<News>) {
        // Anything other than an append rebuilds the list, its header count and section positions
        // from the loaded rows.
        if (1 != mode) {
            newsList.clear()
            headerCount = 0
            if ("1040" == catId) sectionPositions = SparseIntArray()
        }

        val tList = ArrayList<News>()
        val topNews = ArrayList<News>()
        var sectionNames = ""
        // Each cached row adds 1 to offset. Rows are split by toporlist: "list" rows go into
        // newsList, "header" rows are collected and placed in front afterwards, and all other rows
        // become top rows.
        for ((position, n) in originalList.withIndex()) {
            offset++
            n.time = DeviceInfoUtils.formatRelativeTime(n.sectime)  //本地数据需要时间格式化
            n.itemType = DeviceInfoUtils.parseIntSafe(n.itemtype)
            if ("1040" == catId) { //专题
                // Records each 2004 marker's position in originalList, in the order the markers
                // are found.
                if (2004 == n.itemType) {
                    if (sectionPositions == null) {
                        sectionPositions = SparseIntArray()
                    }
                    val size = sectionPositions!!.size()
                    sectionPositions!!.put(size, position)
                }
                if (2003 == n.itemType) {
                    sectionNames = n.content.toString() //专题名称
                }
            }
            if (n.toporlist == "list") {
                newsList.add(n)
            } else if (n.toporlist == "header") {
                tList.add(n)
                headerCount++
            } else {
                topNews.add(n)
            }
        }

        // Top rows are only replaced when some were loaded and the mode is not 0.
        if (topNews.isNotEmpty() && mode != 0) {
            this.topList.clear()
            this.topList.addAll(topNews)
        }

        //hasmore
        hasMore = if (newsList.size > 8) "1" else "0"

        // hasMore was just set to "1" only when more than 8 list rows are held. For "1040",
        // positions are shifted by topList.size - 1, so with 3 top rows a marker at 7 becomes 5,
        // and paging is then switched off.
        if (catId == "1040") {
            val sectionCount = sectionPositions?.size() ?: 0
            for (i in 0 until sectionCount) {
                sectionPositions!!.put(i, sectionPositions!!.get(i) - (this.topList.size - 1))
            }
            EventBusHelper.postEvent(ItemsEvent(sectionNames)) //专题名称

            //share
            EventBusHelper.postEvent(ShareEvent(AppPrefs.maskImg
                    , AppPrefs.specialTitle
                    , AppPrefs.shareUrl)) //分享
            hasMore = "0"
        }
        // lastId is taken from list rows only, before the header rows are put in front.
        if (newsList.isNotEmpty())
            lastId = newsList[newsList.size - 1].contentid
        if (tList.isNotEmpty()) {
            newsList.addAll(0, tList)
        }

        insertHeaderPlaceholders()

        //是否排序
        sortByTime()

        notifySuccess(catId)
    }

    /**
     * Adds fixed rows for some categories each time a load succeeds. "1" gets a 1003 footer once
     * paging ends, and "2" and "4" get a 1002 title row at the front. Each check skips the row if
     * it is already there, because this runs again on every success.
     */
    private fun addSpecialHeader() {
        when (catId) {
            "1" -> if (hasMore == "0") {
                fun addNews() {
                    val n = News()
                    n.cateid = catId
                    n.itemType = 1003
                    newsList.add(n)
                }
                if (newsList.isNotEmpty()) {
                    val size = newsList.size
                    val n = newsList[size - 1]
                    if (1003 != n.itemType) addNews()
                } else {
                    addNews()
                }
            }
            "2" -> {
                val headers = ArrayList<News>()
                val n = News()
                n.content = context.getString(R.string.am)
                n.itemType = 1002
                n.cateid = catId
                headers.add(n)
                if (newsList.isNotEmpty()) {
                    if (newsList[0].itemType != 1002) newsList.addAll(0, headers)
                } else {
                    newsList.addAll(0, headers)
                }
            }
            "4" -> {
                val n = News()
                n.content = context.getString(R.string.ar)
                n.itemType = 1002
                n.cateid = catId
                if (newsList.isNotEmpty()) {
                    if (newsList[0].itemType != 1002) newsList.add(0, n)
                } else {
                    newsList.add(0, n)
                }
            }
        }
    }

    /**
     * status is set and the fixed rows are added before the listener is told. catid must parse as
     * an Int, because it is converted with toInt.
     */
    private fun notifySuccess(catid: String) {
        status = "success"
        addSpecialHeader()
        onSuccess("list", catid.toInt())
    }

    /**
     * Marks the load as failed and reports the "list" tag with an empty message.
     */
    private fun notifyFailed() {
        status = "failed"
        super.onFailed("", "list")
    }
}
