/*
 * Abstract base holding the container and label views and the title variable its subclass stores;
 * the constructor only keeps the references it receives.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyTextView;

public abstract class RelativeTextBinding extends ViewDataBinding {
    public final RelativeLayout container;

    public final MyTextView label;
    protected String title;
    protected RelativeTextBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , RelativeLayout container, MyTextView label
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.container = container;
        this.label = label;
    }

}
