package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

/**
 * Base class for an image item whose titleView holds the content text. The subclass fills these
 * fields in constructor order.
 */
public abstract class NewsImageItemAltBaseBinding extends ViewDataBinding {
    public final MyImageView image;
    public final MyTextView titleView;
    public final MyTextView timeView;
    public final MyTextView sourceView;
    public final View lineView;
    public final LinearLayout container;
    protected NewsItemViewModel newsItem;

    /**
     * The parameter order puts container before lineView. Subclasses must pass the views in this
     * order.
     */
    protected NewsImageItemAltBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , MyImageView leftImage, MyTextView rightImage, MyTextView titleText, MyTextView dateText, LinearLayout tagContainer, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.image = leftImage;
        this.titleView = rightImage;
        this.timeView = titleText;
        this.sourceView = dateText;
        this.container = tagContainer;
        this.lineView = divider;
    }
}
