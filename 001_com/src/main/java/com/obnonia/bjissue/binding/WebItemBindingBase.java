/*
 * Holds the six child views of an item layout (title, divider, subtitle, content, detail and
 * action) as public final fields, plus the bound ViewTypeModel. A concrete subclass must implement
 * setItem to store the model and trigger binding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.web.model.ViewTypeModel;

public abstract class WebItemBindingBase extends ViewDataBinding {

    public final MyTextView titleView;
    public final View dividerView;
    public final MyTextView subtitleView;
    public final MyTextView contentView;
    public final MyTextView detailView;
    public final MyTextView actionView;
    /**
     * Subclasses assign this field in setItem; getItem only returns it, so it is null until the
     * first set.
     */
    protected ViewTypeModel item;

    protected WebItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , MyTextView titleView2
        , View dividerView3
        , MyTextView subtitleView4
        , MyTextView contentView5
        , MyTextView detailView6
        , MyTextView actionView7) {
        // Passes root and localFieldCount to ViewDataBinding, then stores each view in the field
        // that matches its parameter position.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView2;
        this.dividerView = dividerView3;
        this.subtitleView = subtitleView4;
        this.contentView = contentView5;
        this.detailView = detailView6;
        this.actionView = actionView7;
    }

    public abstract void setItem(ViewTypeModel item);

    public ViewTypeModel getItem() {
        return item;
    }
}
