/*
 * Abstract base for home-list item bindings that hold a NewsItemViewModel. Each subclass must
 * implement setItem to store it and schedule a rebind.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class BaseHomeItemBinding extends ViewDataBinding {
    protected NewsItemViewModel item;

    protected BaseHomeItemBinding(DataBindingComponent bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setItem(NewsItemViewModel newsItemViewModel);
}
