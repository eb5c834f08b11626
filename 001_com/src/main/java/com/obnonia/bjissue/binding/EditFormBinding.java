/*
 * Abstract base that holds a LinearLayout form and two MyEditText inputs as public final fields,
 * plus a protected FeedbackModel that subclasses fill through setModel. The constructor forwards
 * the binding component, the root view and the observable slot count to ViewDataBinding, then
 * stores the views in parameter order.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class EditFormBinding extends ViewDataBinding {
    // views
    public final android.widget.LinearLayout formLayout;
    public final com.obnonia.bjissue.customview.MyEditText phoneInput;
    public final com.obnonia.bjissue.customview.MyEditText passwordInput;
    // variables
    protected com.obnonia.bjissue.mine.model.FeedbackModel model;

    protected EditFormBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout formLayout
        , com.obnonia.bjissue.customview.MyEditText phoneInput
        , com.obnonia.bjissue.customview.MyEditText passwordInput
    ) {
            super(bindingComponent, root, localFieldCount);
        this.formLayout = formLayout;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
    }

}
