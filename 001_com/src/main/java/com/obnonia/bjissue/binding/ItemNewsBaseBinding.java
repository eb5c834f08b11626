/*
 * Abstract ViewDataBinding that exposes the views of a news row as public final fields, plus a
 * protected NewsItemViewModel item for subclasses. The views are the comment, title, source and
 * date texts, a thumbnail image, a container layout and a divider. The constructor stores each
 * view it receives and passes the binding component, root and local field count to
 * ViewDataBinding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class ItemNewsBaseBinding extends ViewDataBinding {
  public final MyTextView commentText;

  public final MyImageView thumbImage;

  protected NewsItemViewModel item;

  public final LinearLayout container;

  public final MyTextView titleText;

  public final MyTextView sourceText;

  public final MyTextView dateText;

  public final View divider;

  protected ItemNewsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      MyTextView commentText, MyImageView thumbImage, LinearLayout container, MyTextView titleText,
      MyTextView sourceText, MyTextView dateText, View divider) {
    super(bindingComponent, root, localFieldCount);
    this.commentText = commentText;
    this.thumbImage = thumbImage;
    this.container = container;
    this.titleText = titleText;
    this.sourceText = sourceText;
    this.dateText = dateText;
    this.divider = divider;
  }
}
