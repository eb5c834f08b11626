/*
 * Abstract base binding for an item with a title text and an icon image. It keeps public view
 * references and a protected title string that subclasses write through their setters.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;

public abstract class TextImageBinding2 extends ViewDataBinding {

    public final MyTextView titleText;
    public final MyImageView iconImage;
    /**
     * Holds the title variable set by subclasses.
     */
    protected String mTitle;

    protected TextImageBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
            , MyTextView titleText
            , MyImageView iconImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
    }
}
