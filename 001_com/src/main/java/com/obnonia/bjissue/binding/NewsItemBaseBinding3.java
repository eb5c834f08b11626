/*
 * Abstract data binding base for a news row exposing a label, an image, an info LinearLayout,
 * time, source and comment text views, and a divider; a subclass passes in its mapped views and
 * binds the NewsItemViewModel kept in item.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class NewsItemBaseBinding3 extends ViewDataBinding {
  public final LinearLayout infoLayout;
  public final com.obnonia.bjissue.customview.MyImageView imageView;
  public final com.obnonia.bjissue.customview.MyTextView sourceView;
  public final com.obnonia.bjissue.customview.MyTextView commentView;
  public final com.obnonia.bjissue.customview.MyTextView timeView;
  public final com.obnonia.bjissue.customview.MyTextView labelView;
  public final View divider;

  protected NewsItemViewModel item;

  /**
   * Views are taken in the order label, image, info layout, time, source, comment, divider, which
   * differs from the field declaration order; a subclass passing its mapped array must follow this
   * parameter order.
   */
  protected NewsItemBaseBinding3(DataBindingComponent bindingComponent, View root, int localFieldCount
    , com.obnonia.bjissue.customview.MyTextView labelView
    , com.obnonia.bjissue.customview.MyImageView imageView
    , LinearLayout infoLayout
    , com.obnonia.bjissue.customview.MyTextView timeView
    , com.obnonia.bjissue.customview.MyTextView sourceView
    , com.obnonia.bjissue.customview.MyTextView commentView
    , View divider
    ) {
    super(bindingComponent, root, localFieldCount);
    this.labelView = labelView;
    this.imageView = imageView;
    this.infoLayout = infoLayout;
    this.timeView = timeView;
    this.sourceView = sourceView;
    this.commentView = commentView;
    this.divider = divider;
  }
}
