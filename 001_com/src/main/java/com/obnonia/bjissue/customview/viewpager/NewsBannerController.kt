/*
 * Drives an auto-scrolling news banner. setData supplies the list, then start sets the first
 * title, installs a NewsPagerAdapter, registers the page listener, scrolls every 8000 ms and
 * builds the indicator dots. When a page is selected, its pager position is mapped back to a list
 * index to update the title and the dots. start reads newsList, so setData has to be called first.
 */
package com.obnonia.bjissue.customview.viewpager

import android.content.Context
import android.support.v4.view.ViewPager
import android.widget.LinearLayout
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.MyTextView
import com.obnonia.bjissue.dbentity.News

class NewsBannerController(private val context: Context, private val autoPager: AutoScrollViewPager, private val pointsLayout: LinearLayout, private val titleView: MyTextView?) {
    private var newsList: List<News> = ArrayList()

    private var lastIndex = 0
    private var currentIndex = 0

    fun start() {
        val isLoop = newsList.size > 1

        if (newsList.isNotEmpty()) {
            titleView?.text = newsList[(0 % ListHelper.sizeOf(newsList))].content
        }
        autoPager.adapter = NewsPagerAdapter(context, newsList).setLoop(isLoop)

        autoPager.addOnPageChangeListener(PageChangeListener())
        autoPager.setInterval(8000)
        if (newsList.isNotEmpty()) {
            // Starts near the middle of the range, rounded down to a multiple of the list size so
            // it lands on item 0. With 5 items, 1073741823 becomes 1073741820, whose remainder by
            // 5 is 0.
            autoPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % ListHelper.sizeOf(newsList))
        }
        autoPager.startAutoScroll()
        autoPager.adapter?.notifyDataSetChanged()

        PointsHelper.initPoints(newsList, pointsLayout, context)
    }

    fun setData(arrayList: List<News>) {
        newsList = arrayList
    }


    inner class PageChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float,
                                    positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            if (newsList.isEmpty()) {
                return
            }
            currentIndex = (position % ListHelper.sizeOf(newsList))
            titleView?.text = newsList[(position % ListHelper.sizeOf(newsList))].content
            // lastIndex holds the previous dot, so only that dot is given the au background before
            // the new dot is given at.
            pointsLayout.getChildAt(lastIndex)?.setBackgroundResource(R.drawable.au)

            pointsLayout.getChildAt(position % ListHelper.sizeOf(newsList))?.setBackgroundResource(R.drawable.at)
            lastIndex = position % ListHelper.sizeOf(newsList)
        }

        override fun onPageScrollStateChanged(arg0: Int) {

        }
    }

}
