/*
 * Declares the data-binding class of the special-category item layout: the constructor stores the
 * three views (background, tabLayout, divider) as final fields, and the two bind methods attach
 * such a binding to a view that is already inflated. The selected and item variables have abstract
 * setters, so a concrete subclass does the storing, while getSelected only reads the protected
 * field.
 */
package com.obnonia.bjissue.databinding;

import android.view.View;

public abstract class AdapterSpecialCategoryItemBinding extends android.databinding.ViewDataBinding {
    protected AdapterSpecialCategoryItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.view.View background
        , com.obnonia.bjissue.customview.MyTabLayout tabLayout
        , android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.tabLayout = tabLayout;
        this.divider = divider;
    }
    public final android.view.View background;
    public final com.obnonia.bjissue.customview.MyTabLayout tabLayout;
    public final android.view.View divider;
    protected Boolean selected;
    protected com.obnonia.bjissue.mainhome.model.NewsItemViewModel item;

    public abstract void setSelected(Boolean selected);

    /**
     * Returns null until something assigns the protected field.
     */
    public Boolean getSelected() {
        return selected;
    }

    public abstract void setItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel item);

    public static AdapterSpecialCategoryItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts what ViewDataBinding's bind returns for layout R.layout.ba; the one-argument overload
     * passes DataBindingUtil's default component here.
     */
    public static AdapterSpecialCategoryItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        return (AdapterSpecialCategoryItemBinding)bind(bindingComponent, view, com.obnonia.bjissue.R.layout.ba);
    }
}
