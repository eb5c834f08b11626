/*
 * Abstract data-binding base that keeps the FrameLayout passed in by a subclass constructor as a
 * public final field, along with a protected text variable.
 */
package com.obnonia.bjissue.binding;

import android.view.View;

public abstract class FrameBinding2 extends android.databinding.ViewDataBinding {

    protected FrameBinding2(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }

    public final android.widget.FrameLayout frame;

    protected String text;
}
