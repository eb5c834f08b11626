/*
 * Abstract base for a share bar layout: it holds ten views fixed in the constructor (a root
 * ConstraintLayout, a divider and eight MyImageView buttons) and the WebActivity that handles
 * their clicks. Subclasses map the views, implement setActivity to store the activity and schedule
 * a rebind, and attach click listeners in executeBindings.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.web.activity.WebActivity;

public abstract class  ShareBarBinding extends ViewDataBinding {

    public final View dividerView;
    public final MyImageView shareWechat;
    public final ConstraintLayout rootLayout;
    public final MyImageView shareMoments;
    public final MyImageView shareQq;
    public final MyImageView shareWeibo;
    public final MyImageView shareQzone;
    public final MyImageView shareCopy;
    public final MyImageView shareMore;
    public final MyImageView shareClose;
    /**
     * Stays null until setActivity is called, and while it is null ShareBarContentBinding attaches
     * no click listeners.
     */
    protected WebActivity webActivity;

    protected ShareBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View dividerView, MyImageView shareWechat, ConstraintLayout rootLayout, MyImageView shareMoments, MyImageView shareQq, MyImageView shareWeibo, MyImageView shareQzone, MyImageView shareCopy, MyImageView shareMore, MyImageView shareClose) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
        this.shareWechat = shareWechat;
        this.rootLayout = rootLayout;
        this.shareMoments = shareMoments;
        this.shareQq = shareQq;
        this.shareWeibo = shareWeibo;
        this.shareQzone = shareQzone;
        this.shareCopy = shareCopy;
        this.shareMore = shareMore;
        this.shareClose = shareClose;
    }

    public abstract void setActivity(WebActivity activity);
}
