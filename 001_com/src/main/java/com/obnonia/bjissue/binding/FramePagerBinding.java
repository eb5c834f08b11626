package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.viewpager.AutoScrollViewPager;

/**
 * Base binding for a frame with a paging view, an indicator row and a label.
 */
public abstract class FramePagerBinding extends ViewDataBinding {
    public final FrameLayout container;

    public final AutoScrollViewPager pager;

    public final LinearLayout indicatorLayout;

    public final MyTextView label;
    /**
     * Set by subclasses through setTitle; this class reads it nowhere.
     */
    protected String title;
    protected FramePagerBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , FrameLayout container, AutoScrollViewPager pager, LinearLayout indicatorLayout, MyTextView label
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.container = container;
        this.pager = pager;
        this.indicatorLayout = indicatorLayout;
        this.label = label;
    }

}
