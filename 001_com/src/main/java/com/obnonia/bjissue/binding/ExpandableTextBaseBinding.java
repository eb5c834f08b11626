/*
 * Abstract data binding base for a news row exposing an expandable text view, an image view and a
 * divider; a concrete subclass passes in the mapped views and keeps the bound NewsItemViewModel in
 * item.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.ExpandableTextView;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class ExpandableTextBaseBinding extends ViewDataBinding {
  public final ExpandableTextView expandableText;
  public final View divider;
  public final MyImageView imageView;

  protected NewsItemViewModel item;

  /**
   * The parameter order (image, text, divider) differs from the field order, so a subclass must
   * pass its mapped views in this order.
   */
  protected ExpandableTextBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , MyImageView imageView
    , ExpandableTextView expandableText
    , View divider
    ) {
    super(bindingComponent, root, localFieldCount);
    this.expandableText = expandableText;
    this.imageView = imageView;
    this.divider = divider;
  }
}
