/*
 * Abstract data-binding base for a layout with one image view. It holds that view and the
 * MineHeadViewModel item, and leaves setItem to a subclass that registers the item and schedules a
 * rebind.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.mainhome.model.MineHeadViewModel;

public abstract class ImageItemBinding2 extends ViewDataBinding {

    public final MyImageView image;
    protected MineHeadViewModel item;

    protected ImageItemBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount, MyImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

    public abstract void setItem(MineHeadViewModel item);

}
