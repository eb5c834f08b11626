/*
 * Abstract data-binding base holding a divider view and a title text view as public final fields
 * set once by the subclass constructor, plus a protected item that TitleItemBinding's setItem
 * fills.
 */
package com.obnonia.bjissue.binding;

import android.view.View;

import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class TextItemBinding extends android.databinding.ViewDataBinding {

    protected TextItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.view.View divider
        , com.obnonia.bjissue.customview.MyTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.titleView = titleView;
    }

    public final android.view.View divider;

    public final com.obnonia.bjissue.customview.MyTextView titleView;

    protected NewsItemViewModel item;

}
