/*
 * Declares five views of a pager layout as public final fields: two MyTextViews, a MyViewPager, a
 * plain View and a RelativeLayout container. It also holds a protected PhotoSaveModel slot for a
 * subclass to set, and the constructor only stores the given views.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.MyViewPager;
import com.obnonia.bjissue.web.model.PhotoSaveModel;

public abstract class PagerBinding extends ViewDataBinding {
    public final MyTextView tabOne;
    public final MyTextView tabTwo;
    public final MyViewPager pager;
    public final View indicator;
    public final RelativeLayout container;
    /**
     * Stays null until a subclass assigns it; the constructor leaves it unset.
     */
    protected PhotoSaveModel viewModel;
    protected PagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , MyTextView tabOne
        , MyTextView tabTwo
        , MyViewPager pager
        , View indicator
        , RelativeLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.pager = pager;
        this.indicator = indicator;
        this.container = container;
    }
}
