/*
 * Two-way binds a LoginViewModel's phone and password ObservableFields to two edit texts. Model to
 * view: setViewModel or a field's set() marks dirty bits, and executeBindings copies each field's
 * value into its edit text. View to model: text watchers installed on the full-invalidation pass
 * call the two InverseBindingListeners, which write the current edit text back into the matching
 * field. The nameEdit, passwordEdit and loginModel members come from InputFieldBinding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.mine.model.LoginViewModel;

public class MineEditBindingImpl extends InputFieldBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The two views found by id land at indexes 3 and 4 and reach the base as
        // TextInputLayouts; index 0 is the root, and indexes 1 and 2 are the edit texts.
        sViewsWithIds.put(R.id.j, 3);
        sViewsWithIds.put(R.id.ku, 4);
    }
    private final RelativeLayout rootLayout;
    // Two-way binding: writes the edited text back into the model
    private InverseBindingListener firstTextListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String nameEditTextString = TextViewBindingAdapter.getTextString(nameEdit);
                    LoginViewModel loginModel = MineEditBindingImpl.this.loginModel;
                    boolean jlModelJObjectnull = false;
                    boolean jlModelName1 = false;

                    // With no model, or a model whose phone field is null, the typed text is
                    // dropped and nothing is written.
                    jlModelJObjectnull = (loginModel) != (null);
                    if (jlModelJObjectnull) {

                        ObservableField<String> jlModelName = loginModel.getPhoneField();
                        jlModelName1 = (jlModelName) != (null);
                        if (jlModelName1) {
                            jlModelName.set(nameEditTextString);
                        }
                    }
                }
            };
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passWordEditTtringString = TextViewBindingAdapter.getTextString(passwordEdit);
            LoginViewModel loginModel = MineEditBindingImpl.this.loginModel;
            boolean jlModelJObjectnull = false;
            boolean jlModel = false;
            // Same guard for the password path: a missing model or a null password field discards
            // the text.
            jlModelJObjectnull = (loginModel)!=(null);
            if (jlModelJObjectnull) {
                ObservableField<String> jlModel1 = loginModel.getPasswordField();
                jlModel = (jlModel1)!=(null);
                if (jlModel) {
                    jlModel1.set(passWordEditTtringString);
                }
            }
        }
    };
    /**
     * Bits: 0x1 password field (local field 0), 0x2 phone field (local field 1), 0x4 model (local
     * field 2), 0x8 full invalidation.
     */
    private long dirtyFlags = -1L;

    public MineEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MineEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five views are mapped, but only three observables are tracked, hence the 3.
        super(bindingComponent, root, 3
                , (com.obnonia.bjissue.customview.MyEditText) bindings[1]
                , (android.support.design.widget.TextInputLayout) bindings[3]
                , (com.obnonia.bjissue.customview.MyEditText) bindings[2]
                , (android.support.design.widget.TextInputLayout) bindings[4]
        );
        this.nameEdit.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only this path sets 0x8, so the text watchers are attached after construction or an
            // explicit invalidateAll, not on each model change.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LoginViewModel ViewModel) {
        // Registering the model as local field 2 lets a whole-object notification from it set 0x4
        // through onModelChanged.
        updateRegistration(2, ViewModel);
        this.loginModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both masks 0xd and 0xe, so a new model refreshes both edit texts and
            // re-registers both fields.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNameChanged((ObservableField<String>) obj, fieldId);
            case 1:
                return onPhoneChanged((ObservableField<String>) obj, fieldId);
            case 2:
                return onModelChanged((LoginViewModel) obj, fieldId);
        }
        return false;
    }
    private boolean onNameChanged(ObservableField<String> observable, int fieldId) {
        // Only field id 0 sets a bit; other property ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onModelChanged(LoginViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String jlModelPassWordToStringString = null;
        LoginViewModel loginModel = this.loginModel;
        android.databinding.ObservableField<java.lang.String> jlModelPassWord = null;
        android.databinding.ObservableField<java.lang.String> jlModelName = null;
        java.lang.String jlModelJavaLangObjectNullToStringjlModelJavaLangStringName = null;

        if (((dirtyFlags & 0xfL) != 0)) {

            // Example: typing in passwordEdit runs secondTextListener, which sets the password
            // field. That marks 0x1; 0x1 & 0xd is nonzero while 0x1 & 0xe is zero, so only the
            // password text is pushed back.
            if (((dirtyFlags & 0xdL) != 0)) {

                        // Re-registering here points local field 0 at the current model's password
                        // field, so the fields of a replaced model stop triggering rebinds.
                        jlModelPassWord = (loginModel != null) ? loginModel.getPasswordField() : null;
                        updateRegistration(0, jlModelPassWord);


                if (jlModelPassWord != null) {
                    jlModelPassWordToStringString = jlModelPassWord.get();
                }
            }
            if (((dirtyFlags & 0xeL) != 0)) {

                        jlModelName = (loginModel != null) ? loginModel.getPhoneField() : null;
                        updateRegistration(1, jlModelName);


                if (jlModelName != null) {
                    jlModelJavaLangObjectNullToStringjlModelJavaLangStringName = jlModelName.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, so echoing
            // a value the user just typed does not reset the edit text.
            TextViewBindingAdapter.setText(this.nameEdit, jlModelJavaLangObjectNullToStringjlModelJavaLangStringName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Null before, on and after callbacks leave only the inverse listener, which fires on
            // every text change.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondTextListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.passwordEdit, jlModelPassWordToStringString);
        }
    }
}
