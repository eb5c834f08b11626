/*
 * Declares the eleven views of a form layout as public final fields, along with a protected
 * RegisterModel slot for a subclass to fill. The constructor only stores the views it is given and
 * passes the root and the observable-slot count to ViewDataBinding. FormBindingImpl supplies the
 * views from its mapped array and manages the model.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyEditText;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mine.model.RegisterModel;

public abstract class FormBinding extends ViewDataBinding {
    public final MyEditText codeField;
    public final CheckBox agreeCheckBox;
    public final RelativeLayout buttonRow;
    public final MyTextView hintLabel;
    public final RelativeLayout actionRow;
    public final RelativeLayout container;
    public final View dividerView;
    public final MyEditText passwordField;
    public final MyEditText nameField;
    public final MyTextView submitLabel;
    public final MyTextView titleLabel;
    /**
     * Bound model. It stays null until a subclass sets it, and every reader in FormBindingImpl
     * checks it for null before use.
     */
    protected RegisterModel viewModel;
    /**
     * localFieldCount is the number of observable slots the subclass may register; FormBindingImpl
     * passes 7 and uses slots 0 to 6.
     */
    protected FormBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout container
        , MyEditText nameField
        , MyEditText passwordField
        , MyEditText codeField
        , RelativeLayout buttonRow
        , View dividerView
        , CheckBox agreeCheckBox
        , RelativeLayout actionRow
        , MyTextView hintLabel
        , MyTextView submitLabel
        , MyTextView titleLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.nameField = nameField;
        this.passwordField = passwordField;
        this.codeField = codeField;
        this.buttonRow = buttonRow;
        this.dividerView = dividerView;
        this.agreeCheckBox = agreeCheckBox;
        this.actionRow = actionRow;
        this.submitLabel = submitLabel;
        this.hintLabel = hintLabel;
        this.titleLabel = titleLabel;
    }
}
