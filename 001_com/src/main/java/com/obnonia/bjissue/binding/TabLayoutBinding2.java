/*
 * Declares a tab header binding with a back button, a tab page indicator and a title string
 * variable; the subclass fills the two view fields through the protected constructor.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.TabPageIndicator;

public abstract class TabLayoutBinding2 extends ViewDataBinding {
    public final MyImageView backButton;

    public final TabPageIndicator tabIndicator;
    // variables
    protected java.lang.String title;

    /**
     * Parameter order fixes which view becomes the back button and which becomes the indicator.
     */
    protected TabLayoutBinding2(DataBindingComponent bindingComponent, View root, int localFieldId
        , MyImageView BackButton
        , TabPageIndicator TabIndicator
        ) {
        super(bindingComponent, root, localFieldId
        );
        this.backButton = BackButton;
        this.tabIndicator = TabIndicator;
    }
}
