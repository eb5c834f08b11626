/*
 * Abstract data-binding base holding the image view passed to its constructor and a protected
 * NewsItemViewModel; the constructor first forwards the component, root and field count to
 * ViewDataBinding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ImageNewsFrameBaseBinding extends ViewDataBinding {
    public final com.obnonia.bjissue.customview.MyImageView image;
    protected com.obnonia.bjissue.mainhome.model.NewsItemViewModel item;

    protected ImageNewsFrameBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.obnonia.bjissue.customview.MyImageView image
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }
}
