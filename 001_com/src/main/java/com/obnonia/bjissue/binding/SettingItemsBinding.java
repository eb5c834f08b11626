/*
 * Abstract data-binding base for a settings row. It holds icons on both sides, title and subtitle
 * texts, a switch, two dividers, a spacer, the container and content layouts, and a text field. It
 * declares no abstract setter, so the subclass's setText is reached only through that subclass's
 * type or through setVariable.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;

public abstract class SettingItemsBinding extends ViewDataBinding {

    public final MyImageView leftIcon;
    public final MyImageView rightIcon;
    public final ConstraintLayout container;
    public final MyTextView titleView;
    public final MyTextView subtitleView;
    public final View divider;
    public final View dividerBottom;
    public final LinearLayout contentLayout;
    public final View spacer;
    public final SwitchCompat switchView;
    /**
     * Written by the subclass's setText, which stores the value without scheduling a rebind.
     */
    protected String text;

    /**
     * Each view reference is fixed at construction; the subclass passes them in the order in which
     * it maps them from the layout.
     */
    protected SettingItemsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, MyImageView leftIcon, MyImageView rightIcon, ConstraintLayout container, MyTextView titleView, MyTextView subtitleView, View divider, View dividerBottom, LinearLayout contentLayout, View spacer, SwitchCompat switchView) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
        this.dividerBottom = dividerBottom;
        this.contentLayout = contentLayout;
        this.spacer = spacer;
        this.switchView = switchView;
    }

}
