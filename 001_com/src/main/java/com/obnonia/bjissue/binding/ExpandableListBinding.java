/*
 * Abstract base holding a RelativeLayout and an AnimatedExpandableListView as public fields, with
 * a protected BrowseHistoryModel for subclasses to set.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ExpandableListBinding extends ViewDataBinding {
    // views
    public final android.widget.RelativeLayout root;
    public final com.obnonia.bjissue.customview.AnimatedExpandableListView list;
    // variables
    protected com.obnonia.bjissue.mine.model.BrowseHistoryModel model;

    protected ExpandableListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout rootLayout
        , com.obnonia.bjissue.customview.AnimatedExpandableListView list
    ) {
            super(bindingComponent, root, localFieldCount);
        // The field root receives the RelativeLayout passed as rootLayout, not the View named root
        // that goes to the superclass.
        this.root = rootLayout;
        this.list = list;
    }

}
