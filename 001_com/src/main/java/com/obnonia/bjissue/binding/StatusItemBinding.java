/*
 * Abstract binding base that holds the eight views of a status row, set once in the constructor:
 * among them a StatusView and an action area made of a layout, an icon and a text. It also keeps a
 * title string that subclasses store, and it declares no setter or binding logic of its own.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.StatusView;

public abstract class  StatusItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final MyTextView titleView;
    public final View divider;
    public final MyImageView iconView;
    public final StatusView statusView;
    public final ConstraintLayout actionLayout;
    public final MyImageView actionIcon;
    public final MyTextView actionText;
    /**
     * Stays null until a subclass's setTitle stores a value.
     */
    protected String title;

    protected StatusItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout, MyTextView titleView, View divider, MyImageView iconView, StatusView statusView, ConstraintLayout actionLayout, MyImageView actionIcon, MyTextView actionText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.divider = divider;
        this.iconView = iconView;
        this.statusView = statusView;
        this.actionLayout = actionLayout;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
    }
}
