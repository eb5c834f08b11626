/*
 * Abstract base that keeps the five views shared by loading layouts and the loading flag.
 * Subclasses such as LoadingContentBinding pass the views in from their mapped array and implement
 * setLoading to store the flag and schedule a rebind.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.LoadingProgress;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;

public abstract class  LoadingStateBinding extends ViewDataBinding {

    public final MyTextView loadContent;
    public final LoadingProgress progressView;
    public final RelativeLayout contentLayout;
    public final MyImageView iconView;
    public final MyTextView retryView;
    protected Boolean loading;

    protected LoadingStateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , MyTextView emptyView, LoadingProgress progressView, RelativeLayout contentLayout, MyImageView iconView, MyTextView retryView) {
        super(bindingComponent, root, localFieldCount);
        // The emptyView argument is stored under the name loadContent.
        this.loadContent = emptyView;
        this.progressView = progressView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.retryView = retryView;
    }
    public abstract void setLoading(Boolean loading);

    /**
     * Returns the stored Boolean as it is, so the result is null until setLoading is called.
     */
    public Boolean isLoading() {
        return loading;
    }
}
