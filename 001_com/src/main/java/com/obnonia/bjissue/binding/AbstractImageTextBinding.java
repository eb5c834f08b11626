/*
 * Base binding for a layout with an image, a title, a constraint-layout root and a divider;
 * subclasses locate the views and keep the bound text in the shared protected field.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;

public abstract class AbstractImageTextBinding extends ViewDataBinding {
    public final MyImageView imageView;
    public final MyTextView titleView;
    public final ConstraintLayout rootLayout;
    public final View divider;
    protected String text;

    /**
     * The local field count goes straight to ViewDataBinding and fixes how many observable slots a
     * subclass may register.
     */
    protected AbstractImageTextBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                       MyImageView imageView, MyTextView titleView, ConstraintLayout rootLayout, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.divider = divider;
    }
}
