/*
 * Abstract data-binding base for a list row that shows an image and a title inside a container. It
 * exposes those three views and keeps the MineHeadViewModel in model, which the subclass's setItem
 * fills before rebinding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mainhome.model.MineHeadViewModel;

public abstract class MainHomeItemBinding extends ViewDataBinding {

    public final MyImageView image;
    public final RelativeLayout container;
    public final MyTextView title;
    /**
     * Written by setItem in the subclass; executeBindings reads it once per pass into a local.
     */
    protected MineHeadViewModel model;

    protected MainHomeItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, MyImageView image, RelativeLayout container, MyTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.container = container;
        this.title = title;
    }

    public abstract void setItem(MineHeadViewModel item);

}
