/*
 * Binds News items to NewsItemViewModel instances, reusing the view model the holder already has
 * or creating one. For each row it writes the HH:mm time and decides whether to show the date
 * header by comparing this item's calendar day with the previous item's. It sets isshowline on the
 * item and tags the row's content description with "0_" or "1_" plus sectime. It also fills the
 * label with "今天" or the date, followed by the weekday.
 */
package com.obnonia.bjissue.mainhome.adapter

import android.text.TextUtils
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseItemPresenter
import com.obnonia.bjissue.base.BaseRecyclerAdapter
import com.obnonia.bjissue.base.BaseViewHolder
import com.obnonia.bjissue.customview.MyTextView
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.SkinHelper
import com.obnonia.bjissue.utils.WeekUtils

class NewsAdapter(data: MutableList<News>) : BaseRecyclerAdapter<News, BaseItemPresenter, BaseViewHolder>(data) {
    init {
        // Registers layout bq for view type -100 with the base adapter.
        setLayoutResId(-100, R.layout.bq)
    }

    override fun prepareViewModel(holder: BaseViewHolder, position: Int, viewModel: BaseItemPresenter?): BaseItemPresenter {
        // The cast assumes any existing presenter is a NewsItemViewModel or null.
        return onBindViewModel(holder, position, viewModel as NewsItemViewModel?)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Each recycled row is unregistered from SkinHelper for this adapter.
        SkinHelper.unregisterSkinView(holder.binding?.root, this)
    }

    protected fun onBindViewModel(holder: BaseViewHolder, position: Int, viewModel: NewsItemViewModel?): NewsItemViewModel {
        val info = dataList[position]
        val vm = viewModel?:NewsItemViewModel(context, null)
        vm.item = info
        //获取当前数据的发布时间
        val curTime = dataList[position].sectime
        holder.itemView.findViewById<MyTextView>(R.id.item_time)!!.text =
                DeviceInfoUtils.instance.formatTimestamp(curTime, "HH:mm")//格式化：时分
        //默认显示头部的日期
        holder.itemView.findViewById<MyTextView>(R.id.head_date)!!.visibility =(View.VISIBLE)
        var itemTag = "0_" + curTime
        if (position > 0) {
            val lastSectime = dataList[position - 1].sectime
            //获取日期如：2019-08-30
            val curDate = DeviceInfoUtils.instance.formatTimestamp(curTime, "yyyy-MM-dd")
            val lastDate = DeviceInfoUtils.instance.formatTimestamp(lastSectime, "yyyy-MM-dd")
            if (!TextUtils.isEmpty(lastDate)) {//上一个listview item 的时间
                // Both dates are reduced to whole days before comparing. For example, previous
                // 2019-08-30 and current 2019-08-30 hides the header with tag "0_"; current
                // 2019-08-29 shows it with tag "1_".
                if (DeviceInfoUtils.instance.parseDateToSeconds(curDate, "yyyy-MM-dd") >=
                        DeviceInfoUtils.instance.parseDateToSeconds(lastDate, "yyyy-MM-dd")) {//日期不早于前一条
                    holder.itemView.findViewById<MyTextView>(R.id.head_date)!!.visibility =(View.GONE)//不显示时间日期
                    itemTag = "0_" + curTime
                    // This writes into the News item in dataList, so the flag persists on the
                    // data, not only on the view.
                    info.isshowline = true
                } else {
                    holder.itemView.findViewById<MyTextView>(R.id.head_date)!!.visibility =(View.VISIBLE)//显示头部的时间日期
                    info.isshowline = false
                    itemTag = "1_" + curTime
                }
            }
        }

        //获取日期如：2019-08-30
        var dateStr = DeviceInfoUtils.instance.formatTimestamp(curTime, "yyyy-MM-dd")
        if (!TextUtils.isEmpty(dateStr)) {
            //判断是否为今天
            dateStr = if (WeekUtils.isToday(dateStr)) "今天" else dateStr
            //如：今天  星期三
            vm.label.set(dateStr + "  " + "星期" + WeekUtils.getWeekdayName(DeviceInfoUtils.instance.formatTimestamp(curTime, "yyyy-MM-dd")))
        } else {
            // An empty formatted date falls back to today's weekday from
            // WeekUtils.getCurrentWeekdayName.
            vm.label.set("今天" + " " + "星期" + WeekUtils.getCurrentWeekdayName())
        }

        holder.itemView.setContentDescription(itemTag)

        return vm
    }
}
