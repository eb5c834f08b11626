package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

/**
 * Base class for an image item whose rightImage field is a MyTextView. The subclass fills these
 * fields in constructor order.
 */
public abstract class NewsImageItemAltBaseBinding extends ViewDataBinding {
    public final MyImageView leftImage;
    public final MyTextView rightImage;
    public final MyTextView titleText;
    public final MyTextView dateText;
    public final View divider;
    public final LinearLayout tagContainer;
    protected NewsItemViewModel newsItem;

    /**
     * The parameter order puts tagContainer before divider. Subclasses must pass the views in this
     * order.
     */
    protected NewsImageItemAltBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , MyImageView leftImage, MyTextView rightImage, MyTextView titleText, MyTextView dateText, LinearLayout tagContainer, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.dateText = dateText;
        this.tagContainer = tagContainer;
        this.divider = divider;
    }
}
