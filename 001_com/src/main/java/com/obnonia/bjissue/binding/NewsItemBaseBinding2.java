/*
 * Holds a text-only news item's views and model for a subclass. The constructor stores the
 * indicator, title, source and divider views it is given in final public fields. newsItem is left
 * protected so the subclass can set it and read it while binding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class NewsItemBaseBinding2 extends ViewDataBinding {
    public final MyTextView titleText;
    public final MyTextView sourceText;
    public final View leftIndicator;
    public final View bottomDivider;
    protected NewsItemViewModel newsItem;

    /**
     * Views are matched by position, so a subclass must pass the indicator, title, source and
     * divider in this order.
     */
    protected NewsItemBaseBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.view.View leftIndicator, MyTextView titleText, MyTextView sourceText, android.view.View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.leftIndicator = leftIndicator;
        this.titleText = titleText;
        this.sourceText = sourceText;
        this.bottomDivider = bottomDivider;
    }
}
