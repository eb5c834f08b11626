/*
 * Base for a binding that has no view fields of its own and only keeps the NewsItemViewModel
 * stored by its subclass's setItem.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class NewsItemModelBaseBinding extends ViewDataBinding {

    protected NewsItemViewModel item;

    protected NewsItemModelBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

}
