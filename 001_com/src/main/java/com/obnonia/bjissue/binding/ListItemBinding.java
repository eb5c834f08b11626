/*
 * Declares ten views of a row layout as public final fields, plus a protected String variable,
 * mLabel. The constructor only stores the views it is given; ListItemBindingImpl supplies them
 * from its mapped array and sets mLabel.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;

public abstract class ListItemBinding extends ViewDataBinding {
    public final MyTextView labelText;
    public final MyTextView titleText;
    public final ConstraintLayout itemRoot;
    public final MyImageView arrowImage;
    public final MyTextView subtitleText;
    public final LinearLayout iconContainer;
    public final MyTextView valueText;
    public final LinearLayout actionContainer;
    public final MyTextView detailText;
    public final MyImageView iconImage;
    /**
     * Holds the last value passed to setLabel; no shown code copies it into a view.
     */
    protected String mLabel;
    /**
     * localFieldCount is the number of observable slots; ListItemBindingImpl passes 0 and
     * registers none.
     */
    protected ListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , MyTextView labelText
        , MyTextView titleText
        , MyImageView iconImage
        , LinearLayout iconContainer
        , MyTextView valueText
        , ConstraintLayout itemRoot
        , MyImageView arrowImage
        , LinearLayout actionContainer
        , MyTextView subtitleText
        , MyTextView detailText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.iconContainer = iconContainer;
        this.valueText = valueText;
        this.itemRoot = itemRoot;
        this.arrowImage = arrowImage;
        this.actionContainer = actionContainer;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
}
