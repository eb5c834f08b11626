/*
 * Declares the views of a pull-to-refresh list layout: a content ConstraintLayout, a ListView, its
 * SwipeRefreshLayout and an included loading-state binding, plus a title string. The constructor
 * stores them and registers loadingBinding as a contained binding, so it becomes this binding's
 * child.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

public abstract class ListRefreshBinding extends ViewDataBinding {
  public final ConstraintLayout contentLayout;

  public final ListView listView;

  public final SwipeRefreshLayout refreshLayout;

  protected String mTitle;

  public final LoadingStateBinding loadingBinding;

  protected ListRefreshBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ListView listView, ConstraintLayout contentLayout, LoadingStateBinding loadingBinding,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.contentLayout = contentLayout;
    this.loadingBinding = loadingBinding;
    setContainedBinding(this.loadingBinding);
    this.refreshLayout = refreshLayout;
  }
}
