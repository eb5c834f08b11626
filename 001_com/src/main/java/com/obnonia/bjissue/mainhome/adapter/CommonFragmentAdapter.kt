/*
 * Pager adapter that serves pages from a fragment list given at construction, with titles supplied
 * later through setTitles. getItemPosition always reports POSITION_NONE, so notifyDataSetChanged
 * makes the pager drop and rebuild every page.
 */
package com.obnonia.bjissue.mainhome.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter
import android.view.ViewGroup

class CommonFragmentAdapter(fm: FragmentManager, private var fragments: List<Fragment>?) : FragmentStatePagerAdapter(fm) {
    private var titles: List<String> = ArrayList()

    fun setTitles(titles: List<String>) {
        this.titles = titles
    }

    override fun getItem(position: Int): Fragment {
        // The fragment list must be non-null before the pager asks for pages or a count.
        return fragments!![position]
    }

    override fun getCount(): Int {
        return fragments!!.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles wrap by modulo: with 5 titles, position 7 gets title 2.
        return titles.get(position % titles.size)
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
