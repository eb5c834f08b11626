/*
 * Wires an auto-scrolling pager, a title TextView and a row of indicator dots from one binding
 * into a news slideshow. setNewsList must run before initViewPager, which builds the adapter,
 * enables looping only for more than one item and starts auto-scrolling. The page-change listener
 * maps each selected page back to a list index by modulo, then updates the title and moves the
 * focused dot.
 */
package com.obnonia.bjissue.customview.viewpager

import android.content.Context
import android.support.v4.view.ViewPager
import android.widget.LinearLayout
import android.widget.TextView
import com.obnonia.bjissue.R
import com.obnonia.bjissue.databinding.ViewPagerAutoBinding
import com.obnonia.bjissue.dbentity.News

/**
 * 用来处理ViewPager轮播图片的工具类
 */
class ViewPagerUtil(private val context: Context, pagerBinding: ViewPagerAutoBinding) {
    private val viewPager: AutoScrollViewPager = pagerBinding.autoViewpager
    private val titleView: TextView = pagerBinding.titleDes
    private val pointsLayout: LinearLayout = pagerBinding.linerlayoutPoints
    /**
     * This holds the dot index currently shown as focused, so the listener can reset it before
     * highlighting the next one.
     */
    private var currentIndex = 0
    private var lastIndex = 0
    private var newsList: List<News> = ArrayList<News>()

    inner class MyOnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {

            if (newsList.isEmpty()) {
                return
            }
            lastIndex = position % ListHelper.sizeOf(newsList)
            titleView.text = newsList[position % ListHelper.sizeOf(newsList)].content

            // The null checks skip any index that has no dot view.
            if (pointsLayout.getChildAt(currentIndex) != null) {
                pointsLayout.getChildAt(currentIndex).setBackgroundResource(R.drawable.dot_normal)
            }
            if (pointsLayout.getChildAt(position % ListHelper.sizeOf(newsList)) != null) {
                pointsLayout.getChildAt(position % ListHelper.sizeOf(newsList)).setBackgroundResource(R.drawable.dot_focused)
            }
            currentIndex = position % ListHelper.sizeOf(newsList)
        }

    }

    fun initViewPager() {
        val looping = newsList.size > 1
        if (newsList.isNotEmpty()) {
            titleView.text = newsList[0 % ListHelper.sizeOf(newsList)].content
        }
        viewPager.adapter = ViewPagerAdapter(context, newsList)
            .setLoopEnabled(looping)
        viewPager.addOnPageChangeListener(MyOnPageChangeListener())// 设置viewpager的监听器

        viewPager.setInterval(8000)
        // Starting near the middle of the page range at a multiple of the list size shows the
        // first item with room to scroll either way. With 5 items, 1073741823 becomes 1073741820,
        // which maps to item 0.
        val position = Integer.MAX_VALUE / 2
        viewPager.currentItem = position - position % ListHelper.sizeOf(newsList)
        viewPager.startAutoScroll()
        viewPager.adapter?.notifyDataSetChanged()
        PointsHelper.initPoints(newsList, pointsLayout, context)
    }

    fun setNewsList(arrayList: List<News>) {
        newsList = arrayList
    }
}
