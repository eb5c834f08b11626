/*
 * Holds a news list row's views (a container, three text views and an icon) plus the view model
 * bound to them, for the concrete binding to fill and update.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class NewsItemBaseBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final MyTextView textTop;
    public final MyTextView textMiddle;
    public final MyTextView textBottom;
    public final MyImageView icon;
    /**
     * Assigned by the subclass's setItem and read during binding; stays null until an item is set.
     */
    protected NewsItemViewModel item;

    protected NewsItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , MyTextView textTop
        , MyTextView textMiddle
        , MyTextView textBottom
        , MyImageView icon
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.textTop = textTop;
        this.textMiddle = textMiddle;
        this.textBottom = textBottom;
        this.icon = icon;
    }

}
