/*
 * Holds a single label text view and the NewsItemViewModel bound to it. The concrete binding fills
 * the label and stores the item when setItem is called.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class NewsLabelBaseBinding extends ViewDataBinding {

    public final MyTextView label;
    protected NewsItemViewModel item;

    protected NewsLabelBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , MyTextView label
        ) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }

}
