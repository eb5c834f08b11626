/*
 * Abstract base holding a PhotoView as a public field and a protected PageStateModel that
 * subclasses set and observe; the constructor forwards the binding component, root and observable
 * slot count to ViewDataBinding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class PhotoBinding extends ViewDataBinding {
    // views
    public final com.obnonia.bjissue.customview.photoview.PhotoView photoView;
    // variables
    protected com.obnonia.bjissue.mainhome.model.PageStateModel model;

    protected PhotoBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.obnonia.bjissue.customview.photoview.PhotoView photoView
    ) {
            super(bindingComponent, root, localFieldCount);
        this.photoView = photoView;
    }

}
