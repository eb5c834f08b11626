/*
 * Abstract binding base that exposes two MyTextView fields, set once in the constructor, plus a
 * CommentAdapter callback and a NewsModel view model kept as protected fields for a subclass to
 * fill and bind.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mine.adapter.CommentAdapter;
import com.obnonia.bjissue.mine.model.NewsModel;

public abstract class  MineItemBinding3 extends ViewDataBinding {

    public final MyTextView titleView;
    public final MyTextView subtitleView;
    protected CommentAdapter callback;
    protected NewsModel viewModel;

    protected MineItemBinding3(DataBindingComponent bindingComponent, View root, int localFieldCount
        , MyTextView titleView, MyTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
