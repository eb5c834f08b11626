/*
 * Base binding for a pager layout: a constraint-layout root, an auto-scrolling view pager and a
 * linear layout for indicators, each assigned once by the constructor, with a protected text field
 * left for subclasses to set.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.customview.viewpager.AutoScrollViewPager;

public abstract class AbstractPagerBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final AutoScrollViewPager viewPager;
    public final LinearLayout indicatorLayout;
    protected String text;

    /**
     * The views arrive already located by the subclass; this constructor only stores them.
     */
    protected AbstractPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   ConstraintLayout rootLayout, AutoScrollViewPager viewPager, LinearLayout indicatorLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
        this.indicatorLayout = indicatorLayout;
    }
}
