/*
 * Abstract binding for a layout made of a constraint-layout container and a frame. It exposes both
 * as final fields and keeps a title variable for subclasses, and its constructor only stores the
 * views after the base setup.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FrameContainerBinding extends ViewDataBinding {
    protected String mTitle;
    public final android.widget.FrameLayout frame;
    public final android.support.constraint.ConstraintLayout container;
  protected FrameContainerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , android.widget.FrameLayout frame
      , android.support.constraint.ConstraintLayout container
  ) {
    super(bindingComponent, root, localFieldCount);
    this. frame = frame;
    this. container = container;
  }
}
