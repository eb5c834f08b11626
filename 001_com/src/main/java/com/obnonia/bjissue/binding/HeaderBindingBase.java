/*
 * Holds six child views as public final fields, plus the bound CustomDialog item. FooterBinding
 * extends this class: it fills these views from its mapped array and implements setItem, which
 * marks the item dirty and requests a rebind.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.utils.CustomDialog;

public abstract class HeaderBindingBase extends ViewDataBinding {

    public final View firstView;
    public final View secondView;
    public final MyTextView thirdView;
    public final MyTextView fourthView;
    public final MyTextView fifthView;
    public final MyTextView sixthView;
    /**
     * Set by the subclass in setItem, and read by getItem and by the subclass's executeBindings.
     */
    protected CustomDialog item;

    protected HeaderBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View firstView2
        , View secondView3
        , MyTextView thirdView4
        , MyTextView fourthView5
        , MyTextView fifthView6
        , MyTextView sixthView7) {
        // Passes root and localFieldCount to ViewDataBinding, then stores each view in the field
        // that matches its parameter position.
        super(bindingComponent, root, localFieldCount);
        this.firstView = firstView2;
        this.secondView = secondView3;
        this.thirdView = thirdView4;
        this.fourthView = fourthView5;
        this.fifthView = fifthView6;
        this.sixthView = sixthView7;
    }

    public abstract void setItem(CustomDialog item);

    public CustomDialog getItem() {
        return item;
    }
}
