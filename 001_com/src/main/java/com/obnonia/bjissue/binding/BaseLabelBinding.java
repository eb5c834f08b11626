/*
 * Abstract base for bindings with one text view and a label string. Subclasses pass that view in
 * and decide how the label is applied.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyTextView;

public abstract class BaseLabelBinding extends ViewDataBinding {
    protected String label;
    public final MyTextView titleView;

    protected BaseLabelBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            MyTextView titleView) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
    }
}
