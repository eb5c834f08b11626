/*
 * Base binding that holds an image view and a title view, both fixed at construction, plus a
 * protected text field that subclass setters write; ImageTextSimpleBinding fills it from mapped
 * views.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;

public abstract class AbstractImageTextSimpleBinding extends ViewDataBinding {
    //图片主集控件
    public final MyImageView imageView;
    //文本主集控件
    public final MyTextView titleView;
    protected String text;

    protected AbstractImageTextSimpleBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                             MyImageView imageView, MyTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }
}
