/*
 * Abstract data-binding base for a profile row with a title, a subtitle and a divider. It exposes
 * those views and a CustomDialog held in profile, which the subclass's setProfile fills and
 * getProfile returns.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.utils.CustomDialog;

public abstract class ProfileItemBinding extends ViewDataBinding {

    public final MyTextView titleView;
    public final View divider;
    public final MyTextView subtitleView;
    /**
     * Set only through setProfile in the subclass; executeBindings builds the click listener from
     * it.
     */
    protected CustomDialog profile;

    protected ProfileItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, MyTextView titleView, View divider, MyTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.divider = divider;
        this.subtitleView = subtitleView;
    }

    public abstract void setProfile(CustomDialog profile);

    public CustomDialog getProfile() {
        return profile;
    }

}
