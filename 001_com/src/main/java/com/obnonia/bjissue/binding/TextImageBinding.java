/*
 * Abstract data-binding base extended by NewsDetailBinding. The subclass constructor resolves a
 * title, an icon, a summary and a date view from its layout and hands them here, where they are
 * kept as public final fields for callers and for the subclass's executeBindings.
 */
package com.obnonia.bjissue.binding;

import android.view.View;

import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class TextImageBinding extends android.databinding.ViewDataBinding {

    protected TextImageBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.obnonia.bjissue.customview.MyTextView titleView
        , com.obnonia.bjissue.customview.MyImageView iconView
        , com.obnonia.bjissue.customview.MyTextView summaryView
        , com.obnonia.bjissue.customview.MyTextView dateView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.summaryView = summaryView;
        this.dateView = dateView;
    }

    public final com.obnonia.bjissue.customview.MyTextView titleView;

    public final com.obnonia.bjissue.customview.MyImageView iconView;

    public final com.obnonia.bjissue.customview.MyTextView summaryView;

    public final com.obnonia.bjissue.customview.MyTextView dateView;

    /**
     * Written by the subclass's setItem and read during binding passes; it is null until an item
     * is set.
     */
    protected NewsItemViewModel item;

}
