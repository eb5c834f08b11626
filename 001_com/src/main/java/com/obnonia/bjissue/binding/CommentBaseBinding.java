/*
 * Abstract data-binding base for a comment row layout. A subclass constructor passes in views it
 * has already located, and this class keeps them as public final fields so callers can reach each
 * view directly. It also declares the comment model and the adapter for that row, which are left
 * for subclasses to assign and read when they bind.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mine.adapter.CommentDetailAdapter;
import com.obnonia.bjissue.mine.model.CommentModel;

public abstract class CommentBaseBinding extends ViewDataBinding {

    public final RelativeLayout container;
    public final MyTextView timeView;
    public final MyTextView contentView;
    public final MyImageView avatarView;
    public final MyTextView usernameView;
    public final RelativeLayout footer;
    public final MyTextView titleView;
    public final MyImageView imageView;
    protected CommentModel commentItem;
    protected CommentDetailAdapter commentHandler;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable objects the
     * binding can track. Each view reference is stored once here and never reassigned.
     */
    protected CommentBaseBinding(DataBindingComponent bindingComponent, View root
            , int localFieldCount, RelativeLayout container, MyTextView timeView, MyTextView contentView
            , MyImageView avatarView, MyTextView usernameView, RelativeLayout footer
            , MyTextView titleView, MyImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.timeView = timeView;
        this.contentView = contentView;
        this.avatarView = avatarView;
        this.usernameView = usernameView;
        this.footer = footer;
        this.titleView = titleView;
        this.imageView = imageView;
    }
}
