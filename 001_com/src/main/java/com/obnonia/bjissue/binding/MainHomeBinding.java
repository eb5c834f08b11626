/*
 * Abstract data-binding base for a home layout. It holds final references to two icon tabs, a
 * TabLayout, a content frame, a divider and an included StatusItemBinding, plus a protected
 * ScaleAnimationModel slot. A subclass finds the views and passes them in, and the constructor
 * only stores them. MainHomeBindingImpl then drives these views from the model.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyImageView;

public abstract class MainHomeBinding extends ViewDataBinding {
  public final StatusItemBinding bottomBar;

  public final FrameLayout contentFrame;

  public final View divider;

  protected com.obnonia.bjissue.mainhome.model.ScaleAnimationModel homeModel;

  public final MyImageView leftIcon;

  public final RelativeLayout leftTab;

  public final MyImageView rightIcon;

  public final RelativeLayout rightTab;

  public final TabLayout tabLayout;

  protected MainHomeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount  , final RelativeLayout leftTab, final MyImageView leftIcon,
      final RelativeLayout rightTab, final MyImageView rightIcon, final TabLayout tabLayout,
      final FrameLayout contentFrame, final StatusItemBinding bottomBar, final View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftTab = leftTab;
    this.leftIcon = leftIcon;
    this.rightTab = rightTab;
    this.rightIcon = rightIcon;
    this.tabLayout = tabLayout;
    this.contentFrame = contentFrame;
    this.bottomBar = bottomBar;
    // Registering the included binding as contained makes it know this binding as its container.
    setContainedBinding(this.bottomBar);
    this.divider = divider;
  }
}
