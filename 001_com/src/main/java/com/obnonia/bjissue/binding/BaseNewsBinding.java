/*
 * Abstract base for news item bindings that expose a RelativeLayout container and hold a
 * NewsItemViewModel item. Subclasses fill the item and bind it to their views.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class BaseNewsBinding extends ViewDataBinding {
    protected NewsItemViewModel item;
    public final RelativeLayout container;

    protected BaseNewsBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, RelativeLayout container) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
    }
}
