/*
 * Pages a fixed list of views built ahead of time. Each page's key object is the view itself, so
 * isViewFromObject compares by identity, while instantiateItem and destroyItem add or remove the
 * view at that index in the container.
 */
package com.obnonia.bjissue.mine.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * viewPager 适配器
 */

class ViewPagerAdapter(viewList: List<View>) : PagerAdapter() {
    private val pages: List<View>
    override fun getCount(): Int = pages.size

    init {
        this.pages = viewList
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = pages[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(pages[position])
    }
}
