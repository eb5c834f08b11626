/*
 * Abstract base exposing one FrameLayout as a public field and keeping a protected title string
 * for subclasses; the constructor forwards the binding arguments to ViewDataBinding and stores the
 * frame.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout frame;
    // variables
    protected String title;

    protected FrameLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout frame
    ) {
            super(bindingComponent, root, localFieldCount);
        this.frame = frame;
    }

}
