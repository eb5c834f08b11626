package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.utils.ImageOptions;

/**
 * Base for the single-image layout binding. Subclasses store the text and the image options
 * through the two setters below.
 */
public abstract class AbstractImageBinding extends ViewDataBinding {
    //图片主集控件
    public final MyImageView imageView;
    protected String text;
    protected ImageOptions model;

    protected AbstractImageBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, MyImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setText(String Text);

    public abstract void setModel(ImageOptions Model);
}
