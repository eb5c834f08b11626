/*
 * Abstract ViewDataBinding that exposes the views of a video row as public final fields, plus a
 * protected NewsItemViewModel item for subclasses to assign. The views are the title, source, time
 * and comment texts, a thumbnail, like and share images, and a container layout. It only stores
 * what its constructor receives and passes the binding component, root and local field count on to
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

public abstract class ItemVideoBaseBinding extends ViewDataBinding {
  public final MyTextView titleText;

  public final MyImageView thumbImage;

  public final MyImageView likeImage;

  public final MyImageView shareImage;

  public final LinearLayout container;

  public final MyTextView sourceText;

  public final MyTextView timeText;

  public final MyTextView commentText;

  protected NewsItemViewModel item;

  protected ItemVideoBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      MyTextView titleText, MyImageView thumbImage, MyImageView likeImage, MyImageView shareImage,
      LinearLayout container, MyTextView sourceText, MyTextView timeText, MyTextView commentText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.thumbImage = thumbImage;
    this.likeImage = likeImage;
    this.shareImage = shareImage;
    this.container = container;
    this.sourceText = sourceText;
    this.timeText = timeText;
    this.commentText = commentText;
  }
}
