/*
 * Base binding for a title-bar screen: it exposes the status view, content layout, divider, title,
 * left and right icons, subtitle action view and footer as final fields, and keeps a
 * TitleBarController as the view model. StatusBinding is the concrete form; it maps views into
 * this constructor, and its setViewModel stores the controller here and schedules a rebind that
 * reads the controller's observables. getViewModel returns whatever was last set, or null before
 * any call.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.StatusView;
import com.obnonia.bjissue.utils.TitleBarController;

public abstract class AbstractStatusBinding extends ViewDataBinding {
    public final StatusView statusView;
    public final RelativeLayout contentLayout;
    public final View divider;
    //标题控件
    public final MyTextView titleView;
    //左测按钮图标
    public final MyImageView leftIcon;
    //扩展功能按钮图标
    public final MyImageView rightIcon;
    //子标题按钮
    public final MyTextView actionView;
    public final ConstraintLayout footerLayout;
    protected TitleBarController viewModel;

    protected AbstractStatusBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    StatusView statusView, RelativeLayout contentLayout, View divider,
                                    MyTextView titleView, MyImageView leftIcon, MyImageView rightIcon,
                                    MyTextView actionView, ConstraintLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.statusView = statusView;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.titleView = titleView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionView = actionView;
        this.footerLayout = footerLayout;
    }

    /**
     * An implementation must store the controller in viewModel and trigger a rebind so the views
     * reflect it.
     */
    public abstract void setViewModel(TitleBarController ViewModel);

    public TitleBarController getViewModel() {
        return viewModel;
    }
}
