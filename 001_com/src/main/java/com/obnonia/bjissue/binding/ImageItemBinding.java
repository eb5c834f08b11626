/*
 * Abstract data-binding base that stores the MyImageView a subclass resolves from its layout as a
 * public final field, and keeps a protected NewsItemViewModel slot for the bound item.
 */
package com.obnonia.bjissue.binding;

import android.view.View;

import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class ImageItemBinding extends android.databinding.ViewDataBinding {

    protected ImageItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.obnonia.bjissue.customview.MyImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public final com.obnonia.bjissue.customview.MyImageView image;

    protected NewsItemViewModel item;

}
