/*
 * Abstract base that holds only a text variable and no view references, passing the binding
 * component, root and slot count to ViewDataBinding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class SimpleTextBinding extends ViewDataBinding {

    protected String text;
    protected SimpleTextBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
    ) {
        super(bindingComponent, root_, localFieldCount);
    }

}
