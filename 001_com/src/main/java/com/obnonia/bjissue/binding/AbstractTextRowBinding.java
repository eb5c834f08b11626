/*
 * Base binding for a text row: a divider, a title, a bottom line and a container layout, all set
 * once in the constructor, plus a protected text field written by subclass setters such as
 * TextRowBinding.setText.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.customview.MyTextView;

public abstract class AbstractTextRowBinding extends ViewDataBinding {
    public final View divider;
    public final MyTextView titleView;
    public final View bottomLine;
    public final LinearLayout container;
    protected String text;

    protected AbstractTextRowBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     View divider, MyTextView titleView, View bottomLine, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.titleView = titleView;
        this.bottomLine = bottomLine;
        this.container = container;
    }
}
