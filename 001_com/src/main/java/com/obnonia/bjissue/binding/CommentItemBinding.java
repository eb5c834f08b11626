/*
 * Holds the view references and bound variables for one comment row, built on the Android data
 * binding ViewDataBinding base. A subclass fills the five public view fields through the protected
 * constructor, stores the adapter and comment model in the protected fields, and then rebinds.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;

public abstract class CommentItemBinding extends ViewDataBinding {
    public final MyTextView contentText;
    public final MyImageView avatarView;
    public final MyTextView usernameText;
    public final MyTextView timeText;
    public final MyImageView thumbnail;

    // variables
    protected com.obnonia.bjissue.mine.adapter.CommentDetailAdapter presenter;
    protected com.obnonia.bjissue.mine.model.CommentModel comment;

    /**
     * Argument order decides which view lands in which field. Subclasses pass views taken from
     * their binding array by index, so reordering these parameters would swap views without any
     * error.
     */
    protected CommentItemBinding(DataBindingComponent bindingComponent, View root, int localFieldId
        , MyTextView ContentText
        , MyImageView AvatarView
        , MyTextView UsernameText
        , MyTextView TimeText
        , MyImageView thumbnail
        ) {
        super(bindingComponent, root, localFieldId
        );
        this.contentText = ContentText;
        this.avatarView = AvatarView;
        this.usernameText = UsernameText;
        this.timeText = TimeText;
        this.thumbnail = thumbnail;
    }
}
