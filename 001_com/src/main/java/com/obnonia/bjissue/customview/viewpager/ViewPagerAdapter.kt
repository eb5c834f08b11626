/*
 * Supplies slideshow pages for a list of News, binding each page's title and image and opening the
 * item when it is tapped. With looping enabled the adapter reports Integer.MAX_VALUE pages and
 * maps each page index back to a list index by modulo, so the pager can scroll far in both
 * directions.
 */
package com.obnonia.bjissue.customview.viewpager

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.View
import android.view.ViewGroup
import com.obnonia.bjissue.R
import com.obnonia.bjissue.databinding.SlideshowLayoutBinding
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.ImageOptions

class ViewPagerAdapter(val context: Context, viewPagerList: List<News>) : RecyclingPagerAdapter() {
    private var newsList: List<News> = viewPagerList
    private var realCount: Int = viewPagerList.size
    private var loopEnabled = false


    /**
     * It returns the adapter so the call can be chained onto the constructor.
     */
    fun setLoopEnabled(enabled: Boolean): ViewPagerAdapter {
        loopEnabled = enabled
        return this
    }

    override fun getCount(): Int {
        return if (loopEnabled)
            Integer.MAX_VALUE
        else
            ListHelper.sizeOf(newsList)
    }

    /**
     * real position
     */
    private fun toRealPosition(position: Int): Int {
        // With 5 items, page 1073741823 maps to 3; the zero check avoids a modulo by zero.
        return if (loopEnabled && realCount != 0) {
            position % realCount
        } else position
    }

    override fun getView(position: Int, view: View?, container: ViewGroup): View {
        val dataBinding: SlideshowLayoutBinding
        // A recycled view already carries its binding, so only a new view is inflated and bound.
        if (view == null) {
            val convertView = View.inflate(context, R.layout.ec, null)
            dataBinding = DataBindingUtil.bind(convertView)!!
        } else {
            dataBinding = DataBindingUtil.getBinding(view)!!
        }
        dataBinding.image.setOnClickListener {
            if (!newsList.isEmpty()) {
                val news = newsList[toRealPosition(position)]
                DeviceInfoUtils.openNewsItem(context, news, news.cateid)
            }
        }
        // This skips binding when the mapped index falls outside the list.
        if (toRealPosition(position) <= newsList.size - 1) {
            dataBinding.setTitle(newsList[toRealPosition(position)].content)
            val imageView = dataBinding.image
            dataBinding.setImageOptions(
                ImageOptions(imageView, newsList[toRealPosition(position)].url, 3)
            )
            dataBinding.executePendingBindings()
        }
        return dataBinding.root
    }
}
