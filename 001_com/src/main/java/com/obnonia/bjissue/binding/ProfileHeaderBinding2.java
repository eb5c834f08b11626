/*
 * Abstract base exposing an ImageView icon, a MyImageView avatar and two MyTextView fields as
 * public finals, with a protected SplashViewModel for subclasses. The constructor forwards the
 * binding component, root and observable slot count to ViewDataBinding, then stores the four views
 * in parameter order.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ProfileHeaderBinding2 extends ViewDataBinding {
    // views
    public final android.widget.ImageView icon;
    public final com.obnonia.bjissue.customview.MyImageView avatar;
    public final com.obnonia.bjissue.customview.MyTextView nameText;
    public final com.obnonia.bjissue.customview.MyTextView descText;
    // variables
    protected com.obnonia.bjissue.mine.model.SplashViewModel model;

    protected ProfileHeaderBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView icon
        , com.obnonia.bjissue.customview.MyImageView avatar
        , com.obnonia.bjissue.customview.MyTextView nameText
        , com.obnonia.bjissue.customview.MyTextView descText
    ) {
            super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.avatar = avatar;
        this.nameText = nameText;
        this.descText = descText;
    }

}
