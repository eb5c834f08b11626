/*
 * Abstract ViewDataBinding that holds one MyImageView as a public final field and a protected
 * NewsItemViewModel item that subclasses assign; the constructor only stores the view.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class ItemImageBaseBinding extends ViewDataBinding {
  public final MyImageView iconImage;

  protected NewsItemViewModel item;

  protected ItemImageBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      MyImageView iconImage) {
    super(bindingComponent, root, localFieldCount);
    this.iconImage = iconImage;
  }
}
