/*
 * Abstract base for a bar made of an icon, a label and a root LinearLayout, plus the WebActivity
 * that handles its clicks. Subclasses map the views, and their setActivity stores the activity and
 * schedules a rebind that attaches the click listener.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.web.activity.WebActivity;

public abstract class  WebBarBinding extends ViewDataBinding {

    public final MyImageView iconView;
    public final MyTextView labelView;
    public final LinearLayout rootLayout;
    protected WebActivity webActivity;

    protected WebBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , MyImageView iconView, MyTextView labelView, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
        this.rootLayout = rootLayout;
    }

    public abstract void setActivity(WebActivity activity);
}
