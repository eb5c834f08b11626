/*
 * Holds the four views of a title bar (an arrow image, a line, the root layout and the title text)
 * and the title string, leaving setTitle to the concrete binding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;

public abstract class TitleBaseBinding extends ViewDataBinding {

    public final MyImageView leaderArrow;
    public final View leaderLine;
    public final ConstraintLayout leaderRootView;
    public final MyTextView leaderTitle;

    protected String title;

    protected TitleBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , MyImageView icon
        , View divider
        , ConstraintLayout container
        , MyTextView label
        ) {
        super(bindingComponent, root, localFieldCount);
        // The constructor parameters icon, divider, container and label are stored as leaderArrow,
        // leaderLine, leaderRootView and leaderTitle respectively.
        this.leaderArrow = icon;
        this.leaderLine = divider;
        this.leaderRootView = container;
        this.leaderTitle = label;
    }
    public abstract void setTitle(String title);

}
