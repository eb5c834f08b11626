/*
 * Abstract ViewDataBinding that exposes a title and a subtitle MyTextView as public final fields,
 * plus a protected NewsItemViewModel item set by subclasses; the constructor only stores the two
 * views.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class ItemTitleBaseBinding extends ViewDataBinding {
  public final MyTextView titleText;

  public final MyTextView subtitleText;

  protected NewsItemViewModel item;

  protected ItemTitleBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      MyTextView titleText, MyTextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
