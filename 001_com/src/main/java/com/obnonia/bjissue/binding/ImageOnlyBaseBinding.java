/*
 * Abstract data binding base for a row exposing a single MyImageView; subclasses such as
 * ImageOnlyItemBinding supply that view and keep the bound NewsItemViewModel in item for their
 * executeBindings pass.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class ImageOnlyBaseBinding extends ViewDataBinding {
  public final com.obnonia.bjissue.customview.MyImageView imageView;

  protected NewsItemViewModel item;

  protected ImageOnlyBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , com.obnonia.bjissue.customview.MyImageView imageView
    ) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
  }
}
