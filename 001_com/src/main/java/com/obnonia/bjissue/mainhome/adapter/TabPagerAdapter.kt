/*
 * Pages through a supplied fragment list with FragmentStatePagerAdapter and keeps page titles in a
 * separate list set through setTitles.
 */
package com.obnonia.bjissue.mainhome.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter
import android.view.ViewGroup

class TabPagerAdapter(fm: FragmentManager, private var fragments: MutableList<out Fragment>?) : FragmentStatePagerAdapter(fm) {

    private var titles = mutableListOf<String>()

    /**
     * ViewPager里面映射的标题的内容
     */
    fun setTitles(titles: MutableList<String>) {
        this.titles = titles
    }

    override fun getItem(position: Int): Fragment {
        // Both getItem and getCount throw if the fragment list is null.
        return fragments!![position]
    }

    override fun getCount(): Int {
        return fragments!!.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles wrap around by modulo; with 3 titles, position 4 reads titles[1]. At least one
        // title must be set before titles are requested.
        return titles[position % titles.size]
    }

    override fun getItemPosition(item: Any): Int {
        // Returning POSITION_NONE makes ViewPager drop and recreate every page on
        // notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE
    }
}
