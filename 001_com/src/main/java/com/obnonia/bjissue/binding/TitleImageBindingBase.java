/*
 * Abstract base binding for a row with an icon, a text label and an arrow image. The constructor
 * stores iconView and labelView as areaIcon and areaNameTextView. Subclasses take title and
 * checked through the two abstract setters.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;

public abstract class TitleImageBindingBase extends ViewDataBinding {

    // Views
    // ------------------------------------------
    public final MyImageView areaIcon;
    public final MyTextView areaNameTextView;
    public final MyImageView arrowView;

    // Model fields
    // ------------------------------------------
    protected String title;
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    protected Boolean checked;

    protected TitleImageBindingBase(
            DataBindingComponent bindingComponent, View root,
            int localFieldCount, MyImageView iconView, MyTextView labelView, MyImageView arrowView
    ) {

        super(bindingComponent, root, localFieldCount);
        this.areaIcon = iconView;
        this.areaNameTextView = labelView;
        this.arrowView = arrowView;
    }

    public abstract void setTitle(String title);

    public abstract void setChecked(Boolean showArrow);
}
