package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.VerticalLineView;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

/**
 * Base for the list item card, holding its eight views. The references are final and set once from
 * the subclass constructor, which decides which bindings index feeds each one. item is written by
 * the subclass setItem and read in its executeBindings().
 */
public abstract class NewsCardBindingBase extends ViewDataBinding {

    // Views
    // ------------------------------------------
    public final VerticalLineView lineView;
    public final MyImageView avatarView;
    public final MyTextView titleView;
    public final RelativeLayout container;
    public final MyTextView sourceView;
    public final MyTextView timeView;
    public final MyTextView countView;
    public final View divider;

    // Model fields
    // ------------------------------------------
    protected NewsItemViewModel item;

    protected NewsCardBindingBase(
            android.databinding.DataBindingComponent bindingComponent, View root,
            int localFieldCount, VerticalLineView lineView, MyImageView avatarView,
            MyTextView titleView, RelativeLayout container, MyTextView sourceView,
            MyTextView timeView, MyTextView countView, View divider
    ) {

        super(bindingComponent, root, localFieldCount);
        this.lineView = lineView;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.container = container;
        this.sourceView = sourceView;
        this.timeView = timeView;
        this.countView = countView;
        this.divider = divider;
    }
}
