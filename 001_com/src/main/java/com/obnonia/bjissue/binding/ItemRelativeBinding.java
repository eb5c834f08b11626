/*
 * Abstract base binding for a row with an icon, a title, an arrow image and a root RelativeLayout.
 * It keeps public view references and a protected title string that subclasses store through their
 * setters.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;

public abstract class ItemRelativeBinding extends ViewDataBinding {

    public final MyImageView iconImage;
    public final RelativeLayout rootLayout;
    public final MyTextView titleText;
    public final MyImageView arrowImage;
    /**
     * Holds the title variable. Subclasses write it from their setTitle.
     */
    protected String mTitle;

    protected ItemRelativeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , MyImageView iconImage
            , RelativeLayout rootLayout
            , MyTextView titleText
            , MyImageView arrowImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.arrowImage = arrowImage;
    }
}
