/*
 * Abstract binding for a banner layout with a frame container, an auto-scrolling pager, an
 * indicator strip and a title text view. Subclasses supply the views from their bindings array and
 * handle the text variable.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.viewpager.AutoScrollViewPager;

public abstract class BannerBinding2 extends ViewDataBinding {
    protected String text;
    public final FrameLayout container;
    public final AutoScrollViewPager bannerPager;
    public final LinearLayout indicatorLayout;
    public final MyTextView titleView;

    protected BannerBinding2(DataBindingComponent bindingComponent, View view, int localFieldCount,
                             FrameLayout container, AutoScrollViewPager bannerPager, LinearLayout indicatorLayout,
                             MyTextView titleView) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.bannerPager = bannerPager;
        this.indicatorLayout = indicatorLayout;
        this.titleView = titleView;
    }

    /**
     * Uses the app-wide default binding component, then delegates to the overload below.
     */
    public static BannerBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BannerBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates layout d3 through DataBindingUtil. The result is returned as this abstract
        // type, whatever concrete subclass the layout produces.
        return DataBindingUtil.inflate(inflater, R.layout.d3, root, attachToRoot, bindingComponent);
    }
}
