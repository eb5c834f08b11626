/*
 * Abstract data-binding base that forwards its arguments to ViewDataBinding and holds the text
 * view as a public final field, plus a protected NewsItemViewModel that subclasses set when
 * binding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class TextBaseBinding2 extends ViewDataBinding {
    public final com.obnonia.bjissue.customview.MyTextView text;
    protected com.obnonia.bjissue.mainhome.model.NewsItemViewModel item;

    protected TextBaseBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.obnonia.bjissue.customview.MyTextView text
    ) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }
}
