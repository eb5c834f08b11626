/*
 * Abstract data-binding base that exposes one FrameLayout container and a protected label for
 * subclasses. The constructor passes the component, root and observable-slot count to
 * ViewDataBinding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameBinding extends ViewDataBinding {
  public final FrameLayout container;

  protected String label;

  protected FrameBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout _container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = _container;
  }
}
