/*
 * Abstract binding for a content layout. It keeps a container view, a title and a subtitle as
 * public final fields, plus a text variable that ContentItemBinding assigns through setText.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyTextView;

public abstract class ContentBinding extends ViewDataBinding {

    public final View contentView;
    public final MyTextView titleView;
    public final MyTextView subtitleView;
    protected String text;

    protected ContentBinding(DataBindingComponent bindingComponent, View root
            , int localFieldCount, View contentView, MyTextView titleView, MyTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
