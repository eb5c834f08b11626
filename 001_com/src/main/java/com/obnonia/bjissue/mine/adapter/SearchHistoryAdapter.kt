/*
 * Shows recent search keywords, stored in AppPrefs.searchHistory as one comma-terminated string,
 * as list rows with one extra "clear all" row at the end. loadHistory parses up to five entries
 * into allHistory, and filterHistory narrows them by substring into filteredHistory, which
 * getCount, getItem and getView render. Deleting one row or clearing all rewrites the stored
 * string and refreshes through notifyDataSetChanged. After construction or an empty filter,
 * filteredHistory is the same list object as allHistory, so removing from one also changes the
 * other until allHistory is reassigned.
 */
package com.obnonia.bjissue.mine.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.obnonia.bjissue.R
import com.obnonia.bjissue.binding.AbstractImageTextBinding
import com.obnonia.bjissue.binding.AbstractTextRowBinding
import com.obnonia.bjissue.extensions.registerSkinView
import com.obnonia.bjissue.utils.AppPrefs
import java.util.Arrays

/**
 * 搜索关键词
 */
class SearchHistoryAdapter( private val context: Context, maxCount: Int) : BaseAdapter() {

    private val lock = Any() // 锁定对象

    /**
     * Zero or less means filterHistory keeps every match.
     */
    private var maxCount = 5 // 过滤结果的最多条数
    private var allHistory: MutableList<String>? = null // 所有的历史记录
    private var filteredHistory: MutableList<String>? = null // 过滤后的历史记录

    init {
        this.maxCount = maxCount // 过滤结果的最多条数
        loadHistory() // 加载历史记录

        filteredHistory =  allHistory
    }

    /**
     * The extra row is the clear-all row, so 3 keywords give 4 rows, and an empty or null list
     * gives 0 rows, which hides the clear-all row as well.
     */
    override fun getCount(): Int {
        var count = 0
        if (filteredHistory != null && filteredHistory!!.isNotEmpty())
            count = filteredHistory!!.size + 1
        return count
    }

    /**
     * The clear-all position returns the Int 0 rather than a keyword string.
     */
    override fun getItem(position: Int): Any? {
        var item: Any? = null
        if (filteredHistory != null && filteredHistory!!.isNotEmpty()) {
            if (position == filteredHistory!!.size) {
                item = 0
            } else {
                item = filteredHistory!![position]
            }
        }
        return item
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * A new row is inflated on every call, and the passed convertView is only returned unchanged
     * when there is nothing to show.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        if (filteredHistory != null && filteredHistory!!.isNotEmpty()) {
            if (position == filteredHistory!!.size) {

                convertView = LayoutInflater.from(context).inflate(R.layout.e7, parent, false)
                val binding = DataBindingUtil.bind<AbstractTextRowBinding>(convertView)!!
                binding.container.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Writing an empty string means loadHistory later finds no comma and
                        // starts with an empty list.
                        if (AppPrefs.searchHistory!!.isNotEmpty()) {
                            AppPrefs.searchHistory ="" //   保存这个空

                            filteredHistory!!.clear() // 清空所有历史
                            allHistory!!.clear()
                            notifyDataSetChanged()
                        }
                    }
                })
                // Views of search_del_all_history: container is the row, bottomLine the top line,
                // divider the bottom line and titleView the text.
                registerSkinView(binding.bottomLine)
                registerSkinView(binding.divider)
                registerSkinView(binding.titleView)
                registerSkinView(binding.container)
            } else {

                convertView = LayoutInflater.from(context).inflate(R.layout.e8, parent, false)
                val binding = DataBindingUtil.bind<AbstractImageTextBinding>(convertView)!!
                // Views of search_history_list_item: titleView is the text, imageView the delete
                // button, divider the divider and rootLayout the row.
                val title = binding.titleView
                title.text = filteredHistory!![position]
                if (position == filteredHistory!!.size -1) {// 最后一条不显示分隔线
                    binding.divider.visibility = View.INVISIBLE
                } else {
                    binding.divider.visibility = View.VISIBLE
                }

                // The tag carries the keyword of this row; the delete itself goes by position.
                binding.imageView.tag = filteredHistory!![position]
                binding.imageView.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(v: View) {
                        removeHistoryItem(position) // 移除记录
                    }
                })

                registerSkinView(binding.divider)
                registerSkinView(binding.rootLayout)
                registerSkinView(title)
            }
        }
        return convertView
    }

    /**
     * Removes only the first stored entry equal to the keyword, then rebuilds allHistory from the
     * remaining entries.
     */
    private fun removeHistoryItem(position: Int) { // 移除记记录
        val key = filteredHistory!![position]
        filteredHistory!!.removeAt(position) // 移除记录

        // For "a,b,c," the split gives a, b, c and an empty last piece, which dropLastWhile
        // removes.
        val h = AppPrefs.searchHistory!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var list = ArrayList(Arrays.asList(*h))

        if (list.size > 0) { // 移除之后，更新保存的值
            // list starts as a copy of h, so index i in h is the same entry in list.
            for(i in h.indices){
                if (key == h[i]) {
                    list.removeAt(i)
                    break
                }
            }
            // Only the first five remain in memory, matching loadHistory, while the stored string
            // keeps every entry.
            allHistory = list.take(5).toMutableList()
            val  builder = StringBuilder()
            // Each entry is followed by a comma, the format that loadHistory expects.
            for(i in list.indices){
                builder.append("${list[i]},")
            }
            AppPrefs.searchHistory = builder.toString()
        }
        notifyDataSetChanged() // 更新界面
    }

    /**
     * 加载历史记录到内存中
     */
    fun loadHistory() { // 加载所有历史记录
         val his = AppPrefs.searchHistory!!
         val h = his.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val list = ArrayList<String>()

        // A non-empty value with no comma, such as "a", is treated as having no history.
        if (!his.contains(",")) {
            allHistory = list
            return
        } // 没有记录
        if (h.isEmpty()){
            allHistory = list
            return
        }
        // Only the first five entries load, so "a,b,c,d,e,f," gives a to e.
        if (h.size > 5) {
            for (i in 0..4) {
                list.add(h[i])
            }
        } else {
            for(item in h){
                list.add(item)
            }
        }

        allHistory = list
    }

    /**
     * 根据用户输入，过滤历史记录
     * 此刻所要做的是过滤器功能，根据输入的文字，过滤出所要的结果
     */
    fun filterHistory(constraint: CharSequence?) {
        if (constraint == null || constraint.isEmpty()) {
            synchronized(lock) // 同步，保证数据的完整性
            {
                filteredHistory = allHistory
            }

        } else { // 根据字符串，返回一个列表，这是一个过滤器的功能

            val userInput = constraint.toString()
            val founded = allHistory

            val count = founded!!.size
            var newValues = ArrayList<String>(count)
            for (i in 0..count - 1) {
                val city = founded[i]
                // The match is a case-sensitive substring test on each keyword.
                if (city.contains(userInput)) {
                    newValues.add(city)
                }
                // With maxCount 5, the loop stops as soon as the fifth match is added.
                if (maxCount > 0 && newValues.size > maxCount - 1) {
                    break
                }
            }
            filteredHistory = newValues
        }
        notifyDataSetChanged()
    }
}
