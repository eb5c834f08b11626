/*
 * Keeps the news channel list in memory, backed by the ObjectBox Channel table, and binds it to a
 * four-column drag-sortable grid. loadChannels rebuilds selectedChannels (type "1", ordered by
 * tabPosition) and allChannels from the database, or seeds the database from a built-in JSON list
 * on first run. It then inserts or repositions the optional dynamic channel taken from AppPrefs,
 * and ends allChannels with a placeholder entry. syncChannels applies server deltas to both the
 * database and the lists. setupRecyclerView must run before setChangeListener, because only
 * setupRecyclerView creates the adapter.
 */
package com.obnonia.bjissue.utils

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.obnonia.bjissue.App
import com.obnonia.bjissue.customview.recycler.GridLayoutManager
import com.obnonia.bjissue.customview.recycler.ItemTouchHelper
import com.obnonia.bjissue.customview.recycler.RecyclerView
import com.obnonia.bjissue.dbentity.Channel
import com.obnonia.bjissue.dbentity.Channel_
import com.obnonia.bjissue.listener.ChannelSelectListener
import com.obnonia.bjissue.listener.drag.ItemDragCallback
import com.obnonia.bjissue.mainhome.adapter.ChannelAdapter
import com.obnonia.bjissue.mainhome.bean.ChannelDataBean
import com.obnonia.logger.log
import io.objectbox.Box

class ChannelManager(private val context: Context) {

    companion object {
        /**
         * Evaluated once when the class loads, so later changes to AppPrefs.dynaTitle or
         * dynaInIndex are not reflected. A seventh position is added only when a dynamic title
         * exists and its index is below 7.
         */
        private val visibleTabPositions =
            if (!TextUtils.isEmpty(AppPrefs.dynaTitle)
                && AppPrefs.dynaInIndex < 7
            )
                arrayOf(1, 2, 3, 4, 5, 6, 7)
            else
                arrayOf(1, 2, 3, 4, 5, 6)

        fun getTabPositions() = visibleTabPositions
    }

    private var recyclerView: RecyclerView? = null

    private var adapter: ChannelAdapter? = null

    private val selectedChannels: MutableList<Channel> = ArrayList()
    private val allChannels: MutableList<Channel> = ArrayList()
    /**
     * Handed to the adapter as the highlighted channel; syncChannels replaces it when it creates
     * the channel whose name matches the headline name.
     */
    private var currentChannel: Channel? = null

    /**
     * Tells syncChannels whether it must reload from the database first; it is false while
     * loadChannels is seeding, which stops the two methods from calling each other endlessly.
     */
    private var hasDbChannels = false

    init {
        // Loads the lists immediately, so getSelectedChannels works even if setupRecyclerView is
        // never called.
        loadChannels()
    }

    fun setupRecyclerView(recyclerView: RecyclerView, curChannel: Channel) {
        this.recyclerView = recyclerView
        currentChannel = curChannel
        // Reloads from the database, so any in-memory edits made since construction are replaced
        // by the stored state.
        loadChannels()

        val manager: GridLayoutManager = GridLayoutManager(context, 4)
        recyclerView.setLayoutManager(manager)
        val callback = ItemDragCallback()
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(recyclerView)

        adapter = ChannelAdapter(context, helper, selectedChannels, allChannels, curChannel)
        //设置每一个item的显示跨度(4代表1个item占4份，也可以理解为将recyclerView分割成总共4份)
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The adapter is assigned just above, so the lookup can use it; view types 1 and 3
                // take one of four spans (four items per row), and every other type fills a whole
                // row.
                val viewType = adapter!!.getItemViewType(position)
                //注意！！！这里的4为初始化GridLayoutManager时传的值,如果设置为3，那么item长度撑满为3份,下面的两排也修改为两个占3份，依次类推
                return if (viewType == 1 || viewType == 3)
                    1
                else
                    4
            }
        })
        recyclerView.setAdapter(adapter!!)
    }

    fun getSelectedChannels(): MutableList<Channel> = this.selectedChannels

    fun getSelectedChannelIds(): MutableList<String> {
        val ids = mutableListOf<String>()
        // Collects channel display names, not cateids, despite the method name.
        selectedChannels.forEach { ids.add(it.channel.toString()) }
        return ids
    }

    /**
     * Uses the stored index when it is not -1 and otherwise index 2; either index must lie inside
     * selectedChannels or an IndexOutOfBoundsException is thrown.
     */
    fun getSavedChannel() =
        if (AppPrefs.dynaDIndex != -1)
            selectedChannels[AppPrefs.dynaDIndex]
        else
            selectedChannels[2]

    fun setCurrentChannel(curChannel: Channel) {
        currentChannel = curChannel
    }

    /**
     * 清空栏目
     */
    fun clearAll() {
        // Deletes every stored Channel, so the next loadChannels finds an empty table and reseeds
        // from the built-in list.
        val channelBox: Box<Channel> = App.getBoxStore().boxFor(Channel::class.java)
        val channels: List<Channel> = App.getBoxStore()
            .boxFor(Channel::class.java).query().build().find()
        channelBox.remove(channels)
        selectedChannels.clear()
        allChannels.clear()
        currentChannel = null
        hasDbChannels = false
    }

    /**
     * 加载栏目数据
     */
    private fun loadChannels() {
        selectedChannels.clear()
        allChannels.clear()
        //获取ObjectBox的Box
        val channelBox: Box<Channel> = App.getBoxStore().boxFor(Channel::class.java)
        //查询
        val channels: List<Channel> = channelBox.query().build().find()

        var dyna: Channel? = null
        // A non-empty table is the source of truth; only rows whose type is "1" are shown as tabs.
        if (channels.isNotEmpty()) {
            hasDbChannels = true

            channels.forEach {
                if (it.isDyna) dyna = it
                if (it.type == "1")
                    selectedChannels.add(it)
                allChannels.add(it)
            }
            //sort selected channels
            if (selectedChannels.size > 1)
                // Sorts the selected channels ascending by tabPosition; seeded channels skip this
                // and keep their JSON order.
                selectedChannels.sortWith(ChannelOrderComparator())
        } else {
            // Must be false before syncChannels runs, otherwise syncChannels would call
            // loadChannels again and recurse.
            hasDbChannels = false
            AppPrefs.channelVersion = 20181204
            syncChannels(
                Gson().fromJson(
                    "{\"status\":\"YES\",\"data\":[{\"srcid\":1019,\"catname\":\"学习时间\",\"loc\":1},{\"srcid\":\"http://china.news.example/zt/xsdxqxxzw/2017/1130/\",\"catname\":\"新时代\",\"loc\":1},{\"srcid\":1,\"catname\":\"京日头条\",\"loc\":1},{\"srcid\":2,\"catname\":\"北京\",\"loc\":1},{\"srcid\":20,\"catname\":\"人事\",\"loc\":1},{\"srcid\":1014,\"catname\":\"北京市领导\",\"loc\":1},{\"srcid\":21,\"catname\":\"法治\",\"loc\":1},{\"srcid\":8,\"catname\":\"文化\",\"loc\":1},{\"srcid\":23,\"catname\":\"经济\",\"loc\":1},{\"srcid\":24,\"catname\":\"住房\",\"loc\":1},{\"srcid\":25,\"catname\":\"汽车\",\"loc\":1},{\"srcid\":9,\"catname\":\"教育\",\"loc\":1},{\"srcid\":10,\"catname\":\"体育\",\"loc\":1},{\"srcid\":27,\"catname\":\"冰雪\",\"loc\":1},{\"srcid\":16,\"catname\":\"旅游\",\"loc\":1},{\"srcid\":22,\"catname\":\"娱乐\",\"loc\":1},{\"srcid\":6,\"catname\":\"科创\",\"loc\":1},{\"srcid\":7,\"catname\":\"国企\",\"loc\":1},{\"srcid\":28,\"catname\":\"网评\",\"loc\":1},{\"srcid\":11,\"catname\":\"炫图\",\"loc\":1},{\"srcid\":12,\"catname\":\"视频\",\"loc\":1},{\"srcid\":13,\"catname\":\"FM\",\"loc\":1},{\"srcid\":14,\"catname\":\"动漫\",\"loc\":1},{\"srcid\":18,\"catname\":\"拍客\",\"loc\":1},{\"srcid\":15,\"catname\":\"辟谣\",\"loc\":1},{\"srcid\":17,\"catname\":\"军事\",\"loc\":1},{\"srcid\":29,\"catname\":\"智库\",\"loc\":1},{\"srcid\":30,\"catname\":\"网络素养\",\"loc\":1},{\"srcid\":26,\"catname\":\"公益\",\"loc\":1},{\"srcid\":4,\"catname\":\"中国\",\"loc\":1},{\"srcid\":5,\"catname\":\"国际\",\"loc\":1}]}",
                    ChannelDataBean::class.java
                )
            )
            log("StartTime:${System.currentTimeMillis()}")
        }

        if (!TextUtils.isEmpty(AppPrefs.dynaTitle)) {
            if (dyna == null) {
                val dynaChannel = Channel().apply {
                    channel = AppPrefs.dynaTitle
                    cateid = AppPrefs.dynaCateUrl
                    type = "1"
                    isDyna = true
                    // An index past the end appends the channel instead. For example, with 5
                    // selected channels and dynaInIndex 9, the channel gets tabPosition 5 and is
                    // added last.
                    if (AppPrefs.dynaInIndex > selectedChannels.size - 1) {
                        tabPosition = selectedChannels.size
                        selectedChannels.add(this)
                    } else {
                        tabPosition = AppPrefs.dynaInIndex
                        selectedChannels.add(AppPrefs.dynaInIndex, this)
                    }
                }
                // minOf keeps the insert inside allChannels' bounds when dynaInIndex exceeds its
                // size.
                allChannels.add(minOf(AppPrefs.dynaInIndex, allChannels.size), dynaChannel)
                // Renumbers every tab after the insert so positions stay contiguous from 0.
                selectedChannels.forEachIndexed { index, channel ->
                    channel.tabPosition = index
                }
            } else {
                // The URL is always refreshed, but the channel is only moved when its title has
                // changed.
                dyna!!.cateid = AppPrefs.dynaCateUrl
                if (dyna!!.channel != AppPrefs.dynaTitle) {
                    dyna!!.channel = AppPrefs.dynaTitle
                    if (dyna!!.type == "1")
                        // Removed first so re-adding does not leave a duplicate; the channel is
                        // then forced to type "1" so it always appears as a tab.
                        selectedChannels.remove(dyna!!)
                    allChannels.remove(dyna!!)
                    dyna!!.type = "1"
                    if (AppPrefs.dynaInIndex > selectedChannels.size - 1) {
                        dyna!!.tabPosition = selectedChannels.size
                        selectedChannels.add(dyna!!)
                    } else {
                        dyna!!.tabPosition = AppPrefs.dynaInIndex
                        selectedChannels.add(AppPrefs.dynaInIndex, dyna!!)
                    }
                    allChannels.add(minOf(AppPrefs.dynaInIndex, allChannels.size), dyna!!)
                }
            }
        }

        // Keeps exactly one trailing placeholder (cateid "-1", tabPosition -1) at the end of
        // allChannels, and avoids adding a second one on reload. last() requires the list to be
        // non-empty.
        if (allChannels.last().cateid != "-1") {
            allChannels.add(Channel().apply {
                cateid = "-1"
                type = "2"
                channel = "占位不显示"
                tabPosition = -1
                isDyna = false
            })
        }
    }

    fun syncChannels(channelDataBean: ChannelDataBean) {
        log("StartTime:${System.currentTimeMillis()}")
        channelDataBean.data?.let {
            // Refreshes the lists from the database so the edits below apply to the current rows.
            if (hasDbChannels) loadChannels()

            log("StartTime:${System.currentTimeMillis()}")

            val updateChannels = ArrayList<Channel>()
            // Each entry is handled by its mark: "2" deletes matching rows, "3" renames them, and
            // any other mark with no stored row creates the channel.
            it.forEach { (mark, cateid, catname, type, _) ->

                val channelBox: Box<Channel> = App.getBoxStore().boxFor(Channel::class.java)
                val dbChannels: List<Channel> = channelBox.query()
                    .equal(Channel_.cateid, cateid)
                    .build().find()

                dbChannels.forEach { channel ->
                    when (mark) {
                        "2" -> {
                            // The removed row is also recorded; because the lists were already
                            // purged by cateid, the later name propagation finds nothing for it.
                            updateChannels.add(channel)
                            App.getBoxStore().boxFor(Channel::class.java).remove(channel)
                            selectedChannels.removeAll { it.cateid == channel.cateid }
                            allChannels.removeAll { it.cateid == channel.cateid }
                        }
                        "3" -> {
                            channel.channel = catname
                            updateChannels.add(channel)
                            App.getBoxStore().boxFor(Channel::class.java).put(channel)
                        }
                    }
                }

                // A cateid that is unknown and not marked for deletion becomes a new row; type "1"
                // appends it as the last tab, and any other type gets tabPosition -1.
                if (dbChannels.isEmpty() && mark != "2") {
                    val addedChannel = Channel().apply {
                        channel = catname
                        this.type = type
                        this.cateid = cateid
                        isDyna = false

                        if (type == "1") {
                            tabPosition = selectedChannels.size
                            selectedChannels.add(this)
                        } else
                            tabPosition = -1
                    }
                    allChannels.add(addedChannel)

                    if ("京日头条" == catname) currentChannel = addedChannel
                    App.getBoxStore().boxFor(Channel::class.java).put(addedChannel)
                }
            }
            if (updateChannels.isNotEmpty())
                // Query results are separate objects from those held in the lists, so renamed
                // names are copied onto the matching in-memory channels by cateid. The selected or
                // full list is chosen by the stored type.
                updateChannels.forEach { channel ->
                    if (channel.type == "1")
                        selectedChannels.asSequence()
                            .filter { it.cateid == channel.cateid }
                            .forEach { it.channel = channel.channel }
                    else
                        allChannels.asSequence()
                            .filter { it.cateid == channel.cateid }
                            .forEach { it.channel = channel.channel }
                }
            log("StartTime:${System.currentTimeMillis()}")
        }
    }

    fun setChangeListener(changeListener: ChannelSelectListener) {
        // Throws a NullPointerException if setupRecyclerView has not created the adapter yet.
        adapter!!.setChangeListener(changeListener)
    }

    /**
     * Orders items ascending by tabPosition; each argument is cast to Channel, so this comparator
     * works only for Channel items.
     */
    internal class ChannelOrderComparator<T> : Comparator<T> {
        override fun compare(o: T, o1: T): Int {
            return compareValues((o as Channel).tabPosition, (o1 as Channel).tabPosition)
        }
    }

}
