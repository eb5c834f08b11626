/*
 * Declares the two views of a loading layout, a LoadingProgress and an empty-state text view, with
 * a NewsAdapter2 variable that subclasses keep in mAdapter; the constructor just stores the view
 * references.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.LoadingProgress;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mainhome.adapter.NewsAdapter2;

public abstract class LoadingBinding extends ViewDataBinding {
  public final MyTextView emptyText;

  public final LoadingProgress loadingView;

  protected NewsAdapter2 mAdapter;

  protected LoadingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                           LoadingProgress loadingView, MyTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.emptyText = emptyText;
  }
}
