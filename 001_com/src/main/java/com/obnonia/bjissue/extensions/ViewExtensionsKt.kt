/*
 * Top-level view helpers, exposed to Java under the class name ViewExtensionsKt. setupTabLayout
 * builds a MyTabLayout's tabs from comma-separated titles, styles its tab strip and keeps the
 * selected title bold. setPriceText picks one of two label styles from a price and an expiry time
 * in epoch seconds. The remaining helpers set visibility, selection and bold state. Views that
 * take part in skinning first get a tag string and are then handed to SkinHelper through
 * registerSkinView.
 */
@file:JvmName("ViewExtensionsKt")

package com.obnonia.bjissue.extensions

import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseViewHolder
import com.obnonia.bjissue.customview.MyTabLayout
import com.obnonia.bjissue.customview.MyTextView
import com.obnonia.bjissue.customview.recycler.RecyclerView
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.DensityUtils
import com.obnonia.bjissue.utils.SkinHelper

/**
 * 设置view的显示, 可见性
 *
 * @param view 设置的view
 * @param itemType 为3或2008时显示, 否则隐藏
 */
fun setViewVisibility(view: View, itemType: Int) {
    view.visibility = if (itemType == 3 || itemType == 2008) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun setupTabLayout(tabLayout: MyTabLayout, item: String) {
    // "a,b,c" gives three tabs, and an empty string still gives one tab with an empty title.
    val titleList = item.split(",")
    // The cast requires the tab layout's first child to be a LinearLayout, and the dividers go
    // between its tabs.
    val tabStrip = tabLayout.getChildAt(0) as LinearLayout
    tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    tabStrip.setDividerPadding(DensityUtils.dpToPx(10f))
    tabStrip.dividerDrawable = ContextCompat.getDrawable(tabLayout.context, R.drawable.skin_category_line)
    tabStrip.tag = tabStrip.context.getString(R.string.g7)
    registerSkinView(tabStrip)
    tabLayout.resetTabs()
    for ((index, value) in titleList.withIndex()) {
        val isSelected = index == AppPrefs.tabSelectedPosition
        val tabView = LayoutInflater.from(tabLayout.context).inflate(R.layout.d2, null)
        // A click notifies tabListener before the tab is selected.
        tabView.setOnClickListener {
            tabLayout.tabListener?.onTabClick(index)
            tabLayout.setMainScroll(true)
            tabLayout.selectTab(index)
        }
        val tabText: MyTextView = tabView.findViewById(R.id.bl)
        tabText.text = value
        tabText.tag = tabText.context.getString(R.string.i5)
        registerSkinView(tabText)
        // Only the tab at the saved selected position starts bold. After that, the selection
        // listeners set bold on the selected tab and clear it when a tab is unselected.
        if (isSelected) {
            tabText.paint?.isFakeBoldText = true
        }
        // A listener is added on every pass, so n titles register n listeners that all set the
        // same bold state.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<MyTextView>(R.id.bl)?.paint?.isFakeBoldText = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<MyTextView>(R.id.bl)?.paint?.isFakeBoldText = false
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<MyTextView>(R.id.bl)?.paint?.isFakeBoldText = true
            }
        })
        // Only the tab at AppPrefs.tabSelectedPosition is added as selected; if that position is
        // out of range, no tab is passed as selected.
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabView), isSelected)
    }
}

fun setPriceText(view: MyTextView, price: String?, expireTime: String?){
    view.visibility = View.GONE
    // A null or empty price hides the view; otherwise the view is shown in one of two styles.
    if (TextUtils.isEmpty(price)){
        view.visibility = View.GONE
    } else {
        view.visibility = View.VISIBLE
        if (TextUtils.isEmpty(expireTime)){
            view.text = view.resources.getText(R.string.cq)
            view.setTextColor(view.resources.getColor(R.color.ht))
            view.setBackgroundColor(view.resources.getColor(R.color.hs))
        } else{
            try {
                // expireTime is read as epoch seconds. A value above the current second keeps the
                // cq style, and an equal or earlier one gets bi with hr/hq. Example: if now is
                // 1000 seconds, "1001" gives cq and "1000" gives bi.
                if (expireTime?.toInt()!! > System.currentTimeMillis()/1000){
                    view.text = view.resources.getText(R.string.cq)
                    view.setTextColor(view.resources.getColor(R.color.ht))
                    view.setBackgroundColor(view.resources.getColor(R.color.hs))
                } else {
                    view.text = view.resources.getText(R.string.bi)
                    view.setTextColor(view.resources.getColor(R.color.hr))
                    view.setBackgroundColor(view.resources.getColor(R.color.hq))
                }
            } catch (t: Throwable) {
                view.text = view.resources.getText(R.string.bi)
                view.setTextColor(view.resources.getColor(R.color.hr))
                view.setBackgroundColor(view.resources.getColor(R.color.hq))
                t.printStackTrace()
            }
        }
    }
}


/**
 * The adapter is passed on to SkinHelper. Callers set the view's tag to a skin string first, as
 * setupTabLayout does.
 */
fun registerSkinView(view: View, includePadding: Boolean = true, adapter: RecyclerView.Adapter<BaseViewHolder>? = null) {
    // the tag is read, but the skin registration does not depend on it
    view.tag
    SkinHelper.registerSkinView(view, adapter)
}

fun setSelectedState(view: View, selected: Boolean) {
    view.isSelected = selected
}

fun setFakeBoldText(view: MyTextView, selected: Boolean) {
    // Sets bold on the paint, not on the typeface.
    view.paint.isFakeBoldText = selected
}
