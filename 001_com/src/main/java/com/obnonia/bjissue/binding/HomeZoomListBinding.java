/*
 * Abstract base binding that holds final, public references to the zoom-list header views and a
 * protected model variable. A concrete subclass maps the views from the layout and passes them up
 * through this constructor. It then writes model in its setter and reads it when binding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.StatusView;
import com.obnonia.bjissue.customview.pullview.PullToZoomListViewEx;
import com.obnonia.bjissue.mainhome.model.MineHeadViewModel;

public abstract class HomeZoomListBinding extends ViewDataBinding {

    public final MyImageView backgroundImage;
    public final PullToZoomListViewEx listView;
    public final StatusView statusView;
    public final RelativeLayout headerContainer;
    public final MyImageView avatarImage;
    public final MyTextView titleText;
    /**
     * Written by the subclass's setModel and read in its executeBindings. It can be null.
     */
    protected MineHeadViewModel model;

    protected HomeZoomListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , MyImageView backgroundImage
            , PullToZoomListViewEx listView
            , StatusView statusView
            , RelativeLayout headerContainer
            , MyImageView avatarImage
            , MyTextView titleText
    ) {
        // localFieldCount sizes the library's listener table for observables that the subclass
        // registers by id.
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.listView = listView;
        this.statusView = statusView;
        this.headerContainer = headerContainer;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
    }
}
