/*
 * Abstract binding for an input row with a container, a title, two edit fields and a hint text
 * view. All of them are stored as public final fields passed in by a subclass constructor. It also
 * declares a CheckPhoneViewModel reference for subclasses, but this class only keeps the views and
 * does no binding work of its own.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.obnonia.bjissue.customview.MyEditText;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mine.model.CheckPhoneViewModel;

public abstract class InputBaseBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final MyTextView titleView;
    public final MyEditText inputView;
    public final MyEditText editView;
    public final MyTextView hintView;
    protected CheckPhoneViewModel profileModel;

    protected InputBaseBinding(DataBindingComponent bindingComponent, View root
            , int localFieldCount, ConstraintLayout container, MyTextView titleView
            , MyEditText inputView, MyEditText editView, MyTextView hintView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.inputView = inputView;
        this.editView = editView;
        this.hintView = hintView;
    }
}
