/*
 * Abstract ViewDataBinding that exposes a container layout and three MyTextView children as public
 * final fields. It also keeps a protected NewsItemViewModel item for subclasses to fill in, and it
 * only stores what its constructor receives.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class ItemFooterBaseBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final MyTextView titleText;

  public final MyTextView sourceText;

  public final MyTextView dateText;

  /**
   * Stays null until a subclass's setItem assigns it.
   */
  protected NewsItemViewModel item;

  protected ItemFooterBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      LinearLayout container, MyTextView titleText, MyTextView sourceText, MyTextView dateText) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.sourceText = sourceText;
    this.dateText = dateText;
  }
}
