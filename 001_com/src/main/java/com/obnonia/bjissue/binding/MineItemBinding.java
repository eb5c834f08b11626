/*
 * Abstract data-binding base for an item layout with title, icon, subtitle and content views, plus
 * a protected AboutViewModel slot. The constructor stores the views a subclass passes in after
 * handing the component, root and slot count to ViewDataBinding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;

public abstract class MineItemBinding extends ViewDataBinding {
  public final MyTextView content;

  public final MyImageView icon;

  protected com.obnonia.bjissue.mine.model.AboutViewModel model;

  public final MyTextView subtitle;

  public final MyTextView titleView;

  protected MineItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MyTextView titleView, MyImageView _icon, MyTextView _subtitle,
      MyTextView _content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.icon = _icon;
    this.subtitle = _subtitle;
    this.content = _content;
  }
}
