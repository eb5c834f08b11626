/*
 * Abstract binding base for a share item: an image view and a label view fixed in the constructor,
 * and a text value that subclasses store through setVariable.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;

public abstract class  ShareItemBinding extends ViewDataBinding {

    public final MyImageView imageView;
    public final MyTextView labelView;
    protected String text;

    protected ShareItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , MyImageView imageView, MyTextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.labelView = labelView;
    }
}
