/*
 * Abstract data-binding base for a row with one title text view and a text variable; the subclass
 * maps the view and supplies setText, which only stores the text.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyTextView;

public abstract class TextItemBinding3 extends ViewDataBinding {

    public final MyTextView titleView;
    protected String text;

    protected TextItemBinding3(DataBindingComponent bindingComponent, View root, int localFieldCount, MyTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

}
