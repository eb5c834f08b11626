/*
 * Abstract binding for a name and password form. Each edit field is paired with its
 * TextInputLayout, and the four views are stored as public final fields once the base
 * ViewDataBinding has been built. The LoginViewModel field is left for a subclass to assign and
 * use.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.obnonia.bjissue.customview.MyEditText;
import com.obnonia.bjissue.mine.model.LoginViewModel;

public abstract class InputFieldBinding extends ViewDataBinding {

    public final MyEditText nameEdit;
    public final TextInputLayout nameLayout;
    public final MyEditText passwordEdit;
    public final TextInputLayout passwordLayout;
    protected LoginViewModel loginModel;

    protected InputFieldBinding(DataBindingComponent bindingComponent, View root
            , int localFieldCount, MyEditText nameEdit, TextInputLayout nameLayout
            , MyEditText passwordEdit, TextInputLayout passwordLayout) {
        super(bindingComponent, root, localFieldCount);
        this.nameEdit = nameEdit;
        this.nameLayout = nameLayout;
        this.passwordEdit = passwordEdit;
        this.passwordLayout = passwordLayout;
    }
}
