/*
 * Declares the abstract base for a data binding over one form layout: it holds final references to
 * two edit texts with their input layouts, a container, five text views, two dividers and three
 * image views, plus the login view model. A subclass looks these views up in the inflated tree and
 * passes them to the constructor in a fixed order; the base only stores them and forwards the rest
 * to ViewDataBinding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.obnonia.bjissue.customview.MyEditText;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mine.model.LoginViewModel;

/**
 * Has no binding logic of its own, so a subclass supplies the rebinding and decides how viewModel
 * is set.
 */
public abstract class MineBaseBinding extends ViewDataBinding {
    public final MyEditText firstEditText;
    public final TextInputLayout firstInputLayout;
    public final ConstraintLayout containerLayout;
    public final MyTextView firstTextView;
    public final MyTextView secondTextView;
    public final MyTextView thirdTextView;
    public final MyTextView fourthTextView;
    public final View firstDivider;
    public final View secondDivider;
    public final MyTextView fifthTextView;
    public final MyImageView firstImageView;
    public final MyImageView secondImageView;
    public final MyImageView thirdImageView;
    public final MyEditText secondEditText;
    public final TextInputLayout secondInputLayout;
    /**
     * Protected and non-final because a subclass assigns it after construction, through its own
     * setter, and reads it when binding.
     */
    protected LoginViewModel viewModel;

    protected MineBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , MyEditText firstEditText
            , TextInputLayout firstInputLayout
            , ConstraintLayout containerLayout
            , MyTextView firstTextView
            , MyTextView secondTextView
            , MyTextView thirdTextView
            , MyTextView fourthTextView
            , View firstDivider
            , View secondDivider
            , MyTextView fifthTextView
            , MyImageView firstImageView
            , MyImageView secondImageView
            , MyImageView thirdImageView
            , MyEditText secondEditText
            , TextInputLayout secondInputLayout
    ) {
        // localFieldCount is the number of observable slots the subclass registers with
        // updateRegistration; MineEditBinding passes 3.
        super(bindingComponent, root, localFieldCount);
        this.firstEditText = firstEditText;
        this.firstInputLayout = firstInputLayout;
        this.containerLayout = containerLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.fifthTextView = fifthTextView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.secondEditText = secondEditText;
        this.secondInputLayout = secondInputLayout;
    }

}
