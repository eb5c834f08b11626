/*
 * Abstract data binding base for a row with an image, a title text and a divider;
 * ImageTextItemBinding passes in the three mapped views and reads item in executeBindings to fill
 * the title, the image URL and the divider visibility.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
  public final View divider;
  public final com.obnonia.bjissue.customview.MyImageView imageView;
  public final com.obnonia.bjissue.customview.MyTextView titleView;

  protected NewsItemViewModel item;

  protected ImageTextBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , com.obnonia.bjissue.customview.MyImageView imageView
    , com.obnonia.bjissue.customview.MyTextView titleView
    , View divider
    ) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.titleView = titleView;
    this.divider = divider;
  }
}
