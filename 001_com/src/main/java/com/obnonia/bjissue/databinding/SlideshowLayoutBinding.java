/*
 * Declares the data-binding class of a slideshow page: the constructor keeps the MyImageView as
 * image, and the abstract setTitle and setImageOptions leave it to a subclass how text and model
 * get filled.
 */
package com.obnonia.bjissue.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.utils.ImageOptions;

public abstract class SlideshowLayoutBinding extends ViewDataBinding {
    //图片主集控件
    public final MyImageView image;
    protected String text;
    protected ImageOptions model;

    protected SlideshowLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, MyImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.image = imageView;
    }

    public abstract void setTitle(String Text);

    public abstract void setImageOptions(ImageOptions Model);
}
