/*
 * Declares a simple card's views (a title text, a value text, two icons and a divider) together
 * with the CustomDialog item that subclasses store in mItem and return from getItem. The
 * constructor stores the five view references after passing the rest to ViewDataBinding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.utils.CustomDialog;

public abstract class SimpleCardBinding extends ViewDataBinding {
  public final View divider;

  public final MyImageView iconFirst;

  public final MyImageView iconSecond;

  public final MyTextView titleText;

  public final MyTextView valueText;

  protected CustomDialog mItem;

  protected SimpleCardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      MyTextView titleText, MyImageView iconFirst, MyImageView iconSecond, MyTextView valueText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.valueText = valueText;
    this.divider = divider;
  }

  public abstract void setItem(CustomDialog item);

  public CustomDialog getItem() {
    return mItem;
  }
}
