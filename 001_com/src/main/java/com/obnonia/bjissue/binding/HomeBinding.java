/*
 * Holds the views of a screen with a toolbar panel and left and right icons, a list, a pager, an
 * overlay, a frame container and an included title layout, plus a label variable. The constructor
 * stores each reference and registers titleBinding as a contained binding, so the base class
 * treats it as a child whose pending bindings the parent can run.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyRecyclerView;
import com.obnonia.bjissue.customview.MyViewPager;

public abstract class HomeBinding extends ViewDataBinding {
  public final MyImageView leftIcon;

  public final MyRecyclerView listView;

  public final MyImageView rightIcon;

  public final FrameLayout frameContainer;

  public final MyViewPager pager;

  public final View overlay;

  public final RelativeLayout toolbarPanel;

  protected String mLabel;

  public final TabLayoutBinding2 titleBinding;

  protected HomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, MyRecyclerView listView, RelativeLayout toolbarPanel,
      MyImageView leftIcon, MyImageView rightIcon, TabLayoutBinding2 titleBinding, View overlay,
      MyViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.listView = listView;
    this.toolbarPanel = toolbarPanel;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleBinding = titleBinding;
    setContainedBinding(this.titleBinding);
    this.overlay = overlay;
    this.pager = pager;
  }
}
