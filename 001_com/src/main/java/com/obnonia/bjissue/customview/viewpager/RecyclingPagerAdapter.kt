package com.obnonia.bjissue.customview.viewpager

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * A PagerAdapter whose pages are plain views: a page removed from the pager is kept and handed
 * back to getView for the next page, as a list adapter does with its convert views.
 */
abstract class RecyclingPagerAdapter : PagerAdapter() {
    private val scrapViews = ArrayList<View>()

    abstract fun getView(position: Int, view: View?, container: ViewGroup): View

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val scrap = if (scrapViews.isEmpty()) null else scrapViews.removeAt(scrapViews.size - 1)
        val view = getView(position, scrap, container)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val view = item as View
        container.removeView(view)
        scrapViews.add(view)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
