/*
 * Holds the views of a news card layout and the view model bound to them. Code outside the binding
 * can reach each view directly, while a concrete subclass fills the fields and renders the item.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class NewsCardBaseBinding extends ViewDataBinding {

    public final View overlay;
    public final MyTextView title;
    public final MyImageView image;
    public final MyTextView subtitle;
    public final View footer;
    /**
     * Set by the subclass's setItem and read during each binding pass; null until an item is
     * assigned.
     */
    protected NewsItemViewModel item;

    protected NewsCardBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View overlay
        , MyTextView title
        , MyImageView image
        , MyTextView subtitle
        , View footer
        ) {
        super(bindingComponent, root, localFieldCount);
        this.overlay = overlay;
        this.title = title;
        this.image = image;
        this.subtitle = subtitle;
        this.footer = footer;
    }

}
