/*
 * Declares the data-binding class of an auto-scrolling pager block, which holds a FrameLayout
 * container, the AutoScrollViewPager, a LinearLayout for the page points and a MyTextView label.
 */
package com.obnonia.bjissue.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.viewpager.AutoScrollViewPager;

public abstract class ViewPagerAutoBinding extends ViewDataBinding {
    public final FrameLayout container;

    public final AutoScrollViewPager autoViewpager;

    public final LinearLayout linerlayoutPoints;

    public final MyTextView titleDes;
    protected String title;
    /**
     * Parameters map by position: pager goes to autoViewpager, indicatorLayout to
     * linerlayoutPoints and label to titleDes; this constructor leaves title null.
     */
    protected ViewPagerAutoBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , FrameLayout container, AutoScrollViewPager pager, LinearLayout indicatorLayout, MyTextView label
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.container = container;
        this.autoViewpager = pager;
        this.linerlayoutPoints = indicatorLayout;
        this.titleDes = label;
    }

}
