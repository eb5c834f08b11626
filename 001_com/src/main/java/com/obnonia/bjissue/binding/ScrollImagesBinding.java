/*
 * Abstract base exposing a ScrollView and three MyImageView fields named left, right and center,
 * plus a protected title string that a subclass can set. The constructor forwards the binding
 * component, root and observable slot count to ViewDataBinding, then stores the views in parameter
 * order, so a subclass must pass them as scroll view, left, right, center.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ScrollImagesBinding extends ViewDataBinding {
    // views
    public final android.widget.ScrollView scrollView;
    public final com.obnonia.bjissue.customview.MyImageView imageLeft;
    public final com.obnonia.bjissue.customview.MyImageView imageRight;
    public final com.obnonia.bjissue.customview.MyImageView imageCenter;
    // variables
    protected String title;

    protected ScrollImagesBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ScrollView scrollView
        , com.obnonia.bjissue.customview.MyImageView imageLeft
        , com.obnonia.bjissue.customview.MyImageView imageRight
        , com.obnonia.bjissue.customview.MyImageView imageCenter
    ) {
            super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageCenter = imageCenter;
    }

}
