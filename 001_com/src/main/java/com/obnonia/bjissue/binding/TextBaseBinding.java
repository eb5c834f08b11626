/*
 * Abstract data binding base for a text-only row exposing a title text and a divider; the
 * constructor takes the divider before the title, and a subclass keeps the bound NewsItemViewModel
 * in item.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class TextBaseBinding extends ViewDataBinding {
  public final View divider;
  public final com.obnonia.bjissue.customview.MyTextView titleView;

  protected NewsItemViewModel item;

  protected TextBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , View divider
    , com.obnonia.bjissue.customview.MyTextView titleView
    ) {
    super(bindingComponent, root, localFieldCount);
    this.divider = divider;
    this.titleView = titleView;
  }
}
