package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

/**
 * Shared base holding the four views of the text item layout. The view references are final and
 * set once by the constructor. item is written by the subclass setItem and read in its executeBindings().
 */
public abstract class NewsItemBindingBase extends ViewDataBinding {

    // Views
    // ------------------------------------------
    public final MyImageView imageView;
    public final MyTextView titleView;
    public final MyTextView subtitleView;
    public final View divider;

    // Model fields
    // ------------------------------------------
    protected NewsItemViewModel item;

    protected NewsItemBindingBase(
            android.databinding.DataBindingComponent bindingComponent, View root,
            int localFieldCount, MyImageView imageView, MyTextView titleView,
            MyTextView subtitleView, View divider
    ) {

        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }
}
