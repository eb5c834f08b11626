package com.obnonia.bjissue.listener

import android.support.v4.view.ViewPager

/**
 * A page indicator that follows a ViewPager: it listens to the pager's page changes and builds
 * its tabs from the pager's adapter.
 */
interface ViewPagerListener : ViewPager.OnPageChangeListener {

    fun setViewPager(view: ViewPager)

    fun setCurrentItem(item: Int)

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener)

    /** Rebuilds the tabs after the adapter's pages changed. */
    fun populateTabs()
}
