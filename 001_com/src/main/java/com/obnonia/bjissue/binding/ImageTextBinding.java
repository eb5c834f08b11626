/*
 * Abstract binding that exposes the image view and text view of one layout as final fields and
 * keeps a title string for subclasses to bind. The constructor passes the root and field count to
 * ViewDataBinding and stores the two views.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ImageTextBinding extends ViewDataBinding {
    protected String mTitle;
    public final com.obnonia.bjissue.customview.MyImageView imageView;
    public final com.obnonia.bjissue.customview.MyTextView textView;
  protected ImageTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , com.obnonia.bjissue.customview.MyImageView imageView
      , com.obnonia.bjissue.customview.MyTextView textView
  ) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }
}
