/*
 * Declares the views of a refreshable list: a root panel, an empty-state text, and a
 * MyRecyclerView inside a SwipeRefreshLayout, plus a title string. The constructor only stores the
 * four view references after passing the component, root and observed-field count to
 * ViewDataBinding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyRecyclerView;
import com.obnonia.bjissue.customview.MyTextView;

public abstract class RefreshListBinding extends ViewDataBinding {
  public final MyTextView emptyText;

  public final MyRecyclerView recyclerView;

  public final RelativeLayout rootPanel;

  public final SwipeRefreshLayout refreshLayout;

  protected String mTitle;

  protected RefreshListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootPanel, MyTextView emptyText, MyRecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootPanel = rootPanel;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
