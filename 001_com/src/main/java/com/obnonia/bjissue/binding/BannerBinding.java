/*
 * Holds the typed view references for the banner layout and the presenter variable that subclasses
 * bind into them. The constructor only stores the views it is handed, after the ViewDataBinding
 * base has taken the root and local field count.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BannerBinding extends ViewDataBinding {
    /**
     * Presenter last set on the binding. Subclasses read it when they execute bindings, and it is
     * null until one is set.
     */
    protected com.obnonia.bjissue.mine.model.WelcomePresenter mBanner;
    public final android.support.constraint.ConstraintLayout container;
    public final com.obnonia.bjissue.customview.CirclePageIndicator indicator;
    public final com.obnonia.bjissue.customview.MyImageView image;
    public final com.obnonia.bjissue.customview.MyViewPager pager;
  protected BannerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , android.support.constraint.ConstraintLayout container
      , com.obnonia.bjissue.customview.CirclePageIndicator indicator
      , com.obnonia.bjissue.customview.MyImageView image
      , com.obnonia.bjissue.customview.MyViewPager pager
  ) {
    super(bindingComponent, root, localFieldCount);
    this. container = container;
    this. indicator = indicator;
    this. image = image;
    this. pager = pager;
  }
}
