/*
 * Keeps a form's views and a RegisterModel in step in both directions. Each model observable is
 * registered in one of slots 0 to 6, and its change callback ORs a bit into mDirtyFlags.
 * executeBindings later snapshots those bits, reads only the affected model values and pushes them
 * into the views. In the other direction, text watchers and a checkbox listener write user edits
 * back into the model, and three focus listeners forward focus changes to it. The submit label's
 * enabled state and tag are derived from several model values through extra dirty bits set in the
 * same pass.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyEditText;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.generated.callback.FocusListener;
import com.obnonia.bjissue.mine.model.RegisterModel;

/**
 * Implements FocusListener.Listener so that the three FocusListener instances, built with ids 1, 2
 * and 3, call back into onFocusChanged.
 */
public class FormBindingImpl extends FormBinding implements FocusListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view that has a layout id to its slot in the bindings array; mapBindings locates
     * the remaining slots, 0 to 7, without this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.m7, 8);
        sViewsWithIds.put(R.id.m5, 9);
        sViewsWithIds.put(R.id.m_, 10);
    }
    private final View.OnFocusChangeListener mCallback2;
    private final View.OnFocusChangeListener mCallback1;
    private final View.OnFocusChangeListener mCallback3;
    /**
     * A single click listener, created on the first bind and pointed at the current model on each
     * pass.
     */
    private ClickHandler clickHandler;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameFieldTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPassword
            String callbackArg0 = TextViewBindingAdapter.getTextString(nameField);
            RegisterModel viewModel = FormBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelConfirmPassword = viewModel.getConfirmPassword();
                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPassword.set(callbackArg0);
                }
            }
        }
    };
    /**
     * The same write-back pattern: the text of passwordField goes into the model's verifyCode, and
     * nothing happens while no model is set.
     */
    private InverseBindingListener passwordFieldTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode
            String callbackArg0 = TextViewBindingAdapter.getTextString(passwordField);
            RegisterModel viewModel = FormBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelVerifyCode = viewModel.getVerifyCode();
                if (viewModelVerifyCode != null) {
                    viewModelVerifyCode.set(callbackArg0);
                }
            }
        }
    };
    /**
     * The text of codeField goes into the model's password, the same field whose value
     * executeBindings shows in codeField.
     */
    private InverseBindingListener codeFieldTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            String callbackArg0 = TextViewBindingAdapter.getTextString(codeField);
            RegisterModel viewModel = FormBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.set(callbackArg0);
                }
            }
        }
    };
    /**
     * The checked state of agreeCheckBox goes into showPassword, which is also the value
     * executeBindings uses to check the box.
     */
    private InverseBindingListener agreeCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.showPassword
            boolean isChecked = agreeCheckBox.isChecked();
            RegisterModel viewModel = FormBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelShowPassword = viewModel.getShowPassword();
                if (viewModelShowPassword != null) {
                    viewModelShowPassword.set(isChecked);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x40 mark a changed observable or model (slots 0 to 6), 0x80 means rebind
     * everything, and the higher bit pairs record derived boolean outcomes inside executeBindings.
     * The starting value of -1 marks everything dirty until the constructor's invalidateAll
     * narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public FormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 11-element array with the root and the located views, which the
        // private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 observable slots, matching localFieldIds 0 to 6 in onFieldChange. The array
        // order differs from the parameter order: for example, nameField is slot 3 and
        // passwordField is slot 1.
        super(bindingComponent, root, 7
            , (RelativeLayout) bindings[0]
            , (MyEditText) bindings[3]
            , (MyEditText) bindings[1]
            , (MyEditText) bindings[2]
            , (RelativeLayout) bindings[7]
            , (View) bindings[9]
            , (CheckBox) bindings[4]
            , (RelativeLayout) bindings[8]
            , (MyTextView) bindings[5]
            , (MyTextView) bindings[6]
            , (MyTextView) bindings[10]
            );
        // Once the views are located, each binding tag is replaced with the view's own tag: a
        // string resource for the container and the three edit fields, and null for the rest.
        this.container.setTag(container.getResources().getString(R.string.hr));
        this.nameField.setTag(nameField.getResources().getString(R.string.hy));
        this.passwordField.setTag(passwordField.getResources().getString(R.string.hy));
        this.codeField.setTag(codeField.getResources().getString(R.string.hy));
        this.buttonRow.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.submitLabel.setTag(null);
        this.hintLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new FocusListener(this, 2);
        mCallback1 = new FocusListener(this, 1);
        mCallback3 = new FocusListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing into them; 0x80 alone is enough because every
            // mask tested in executeBindings includes it.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 25 is the binding id of viewModel. Any other id is reported back as unhandled by
        // returning false.
        if (25 == variableId) {
            setViewModel((RegisterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(RegisterModel viewModel) {
        // Registering in slot 6 replaces the listener on any previous model, so only the current
        // model's notifications reach onChangeViewModel.
        updateRegistration(6, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding that property 25 changed, before scheduling the
        // rebind that applies bit 0x40.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from registration slot N to the handler that sets bit 1 << N; a true
        // return makes the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowPassword((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelAgreeChecked((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelHint((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelConfirmPassword((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelVerifyCode((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModel((RegisterModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowPassword(ObservableBoolean ViewModelShowPassword, int fieldId) {
        // fieldId 0 is the whole-object notification that ObservableBoolean and ObservableField
        // send from set, so any value change marks this slot's bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgreeChecked(ObservableBoolean ViewModelAgreeChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHint(ObservableField<String> ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPassword(ObservableField<String> ViewModelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(ObservableField<String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(RegisterModel ViewModel, int fieldId) {
        // Only whole-model notifications count. A change reported for a single RegisterModel
        // property id returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterModel viewModel = this.viewModel;
        ClickHandler viewModelClickHandler;
        boolean viewModelShowPasswordGet;
        int buttonRowVisibility;
        ObservableField<String> viewModelHint;
        ObservableField<String> viewModelConfirmPassword;
        String viewModelConfirmPasswordGet;
        String viewModelVerifyCodeGet;
        ObservableField<String> viewModelPassword;
        String viewModelPasswordGet;
        String viewModelHintGet;

        // 0xff covers every source bit; when none is set, every local receives a neutral value in
        // the else branch.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xed is the set of inputs the submit state depends on: showPassword, hint,
            // confirmPassword, password, the model and invalidateAll.
            long showPasswordFlags = dirtyFlags & 0xedL;
            if (showPasswordFlags != 0) {
                ObservableBoolean viewModelShowPassword;
                if (viewModel != null) {
                    viewModelShowPassword = viewModel.getShowPassword();
                    // The handler is bound only in this branch, but it is applied only under 0xc0
                    // and 0xed, both covered by 0xed, so it is always computed before use.
                    if (clickHandler == null) {
                        clickHandler = new ClickHandler();
                    }
                    viewModelClickHandler = clickHandler.bind(viewModel);
                } else {
                    viewModelShowPassword = null;
                    viewModelClickHandler = null;
                }
                // Re-registering slot 0 moves the listener when the model returns a different
                // ObservableBoolean, and removes it when the value is null.
                updateRegistration(0, viewModelShowPassword);
                if (viewModelShowPassword != null) {
                    viewModelShowPasswordGet = viewModelShowPassword.get();
                } else {
                    viewModelShowPasswordGet = false;
                }
                if (showPasswordFlags != 0) {
                    // 0x800 or 0x400 records the showPassword result; 0x400 (false) is what lets
                    // the hint, password and confirmation checks run later in this pass.
                    if (viewModelShowPasswordGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                viewModelShowPasswordGet = false;
                viewModelClickHandler = null;
            }
            // 0xc2 covers agreeChecked, the model and invalidateAll. A false or missing value
            // hides the row with INVISIBLE, which keeps its space in the layout.
            long agreeCheckedFlags = dirtyFlags & 0xc2L;
            if (agreeCheckedFlags != 0) {
                ObservableBoolean viewModelAgreeChecked;
                if (viewModel != null) {
                    viewModelAgreeChecked = viewModel.getAgreeChecked();
                } else {
                    viewModelAgreeChecked = null;
                }
                updateRegistration(1, viewModelAgreeChecked);
                boolean viewModelAgreeCheckedGet;
                if (viewModelAgreeChecked != null) {
                    viewModelAgreeCheckedGet = viewModelAgreeChecked.get();
                } else {
                    viewModelAgreeCheckedGet = false;
                }
                if (agreeCheckedFlags != 0) {
                    if (viewModelAgreeCheckedGet) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if (!viewModelAgreeCheckedGet) {
                    buttonRowVisibility = View.INVISIBLE;
                } else {
                    buttonRowVisibility = View.VISIBLE;
                }
            } else {
                // Placeholder only: buttonRow is updated under the same 0xc2 mask, so this value
                // is never applied.
                buttonRowVisibility = 0;
            }
            // The hint is read under 0xc4 for the submit label's text; the submit rule may read it
            // again below.
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    viewModelHint = viewModel.getHint();
                } else {
                    viewModelHint = null;
                }
                updateRegistration(2, viewModelHint);
                if (viewModelHint != null) {
                    viewModelHintGet = viewModelHint.get();
                } else {
                    viewModelHintGet = null;
                }
            } else {
                viewModelHint = null;
                viewModelHintGet = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    viewModelConfirmPassword = viewModel.getConfirmPassword();
                } else {
                    viewModelConfirmPassword = null;
                }
                updateRegistration(3, viewModelConfirmPassword);
                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
                } else {
                    viewModelConfirmPasswordGet = null;
                }
            } else {
                viewModelConfirmPassword = null;
                viewModelConfirmPasswordGet = null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<String> viewModelVerifyCode;
                if (viewModel != null) {
                    viewModelVerifyCode = viewModel.getVerifyCode();
                } else {
                    viewModelVerifyCode = null;
                }
                updateRegistration(4, viewModelVerifyCode);
                if (viewModelVerifyCode != null) {
                    viewModelVerifyCodeGet = viewModelVerifyCode.get();
                } else {
                    viewModelVerifyCodeGet = null;
                }
            } else {
                viewModelVerifyCodeGet = null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                } else {
                    viewModelPassword = null;
                }
                updateRegistration(5, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                } else {
                    viewModelPasswordGet = null;
                }
            } else {
                viewModelPassword = null;
                viewModelPasswordGet = null;
            }
        } else {
            viewModelVerifyCodeGet = null;
            viewModelPassword = null;
            viewModelShowPasswordGet = false;
            buttonRowVisibility = 0;
            viewModelClickHandler = null;
            viewModelConfirmPassword = null;
            viewModelConfirmPasswordGet = null;
            viewModelPasswordGet = null;
            viewModelHint = null;
            viewModelHintGet = null;
        }

        // The submit label is enabled when showPassword is set, or when the hint
        // differs from R.string.ep and both the password and its confirmation are filled.
        long hintFlags = dirtyFlags & 0x400L;
        // hintFlags is nonzero only when showPassword was false in this pass. The hint is fetched
        // again because 0x400 can come from a change, such as password alone, that skipped the
        // 0xc4 read above.
        boolean hintChanged;
        if (hintFlags != 0) {
            if (viewModel != null) {
                viewModelHint = viewModel.getHint();
            }
            updateRegistration(2, viewModelHint);
            if (viewModelHint != null) {
                viewModelHintGet = viewModelHint.get();
            }
            // TextUtils.equals treats a null hint and the non-null resource string as different,
            // so a missing hint counts as changed.
            hintChanged = !TextUtils.equals(viewModelHintGet, submitLabel.getResources().getString(R.string.ep));
            if (hintFlags != 0) {
                if (hintChanged) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            hintChanged = false;
        }
        long passwordFlags = dirtyFlags & 0x2000L;
        boolean passwordNotEmpty;
        // Runs only after the hint differed (0x2000); the password is re-read for the same reason
        // as the hint.
        if (passwordFlags != 0) {
            if (viewModel != null) {
                viewModelPassword = viewModel.getPassword();
            }
            updateRegistration(5, viewModelPassword);
            if (viewModelPassword != null) {
                viewModelPasswordGet = viewModelPassword.get();
            }
            // TextUtils.isEmpty is true for both null and zero-length strings, so either one
            // leaves the label disabled.
            passwordNotEmpty = !TextUtils.isEmpty(viewModelPasswordGet);
            if (passwordFlags != 0) {
                if (passwordNotEmpty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            passwordNotEmpty = false;
        }
        boolean submitEnabled;
        // Runs only after a non-empty password (0x200). Trace: showPassword false, a differing
        // hint, password "ab" and a null confirmation set 0x400, 0x2000 and 0x200, then give
        // submitEnabled false.
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                viewModelConfirmPassword = viewModel.getConfirmPassword();
            }
            updateRegistration(3, viewModelConfirmPassword);
            if (viewModelConfirmPassword != null) {
                viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
            }
            submitEnabled = !TextUtils.isEmpty(viewModelConfirmPasswordGet);
        } else {
            submitEnabled = false;
        }
        // These two resets fold the earlier checks into the result: a missing 0x2000 or 0x400 bit,
        // or a failed check, forces false.
        if ((dirtyFlags & 0x2000L) == 0 || !passwordNotEmpty) {
            submitEnabled = false;
        }
        if ((dirtyFlags & 0x400L) == 0 || !hintChanged) {
            submitEnabled = false;
        }
        long submitFlags = dirtyFlags & 0xedL;
        String submitLabelTag;
        if (submitFlags != 0) {
            // A true showPassword overrides the chain. In that case 0x800 was set and the chain
            // never ran, so the label is enabled whatever the hint or passwords hold.
            if (viewModelShowPasswordGet) {
                submitEnabled = true;
            }
            if (submitFlags != 0) {
                if (submitEnabled) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // The label's tag carries the R.string.ic string only while the label is enabled.
            submitLabelTag = submitEnabled ? submitLabel.getResources().getString(R.string.ic) : "";
        } else {
            submitEnabled = false;
            submitLabelTag = null;
        }

        // Listeners are attached once per full invalidation, and the inverse listeners keep the
        // model in step from then on. Each edit field gets its own FocusListener id: nameField 3,
        // passwordField 1, codeField 2.
        if ((dirtyFlags & 0x80L) != 0) {
            nameField.setOnFocusChangeListener(mCallback3);
            TextViewBindingAdapter.setTextWatcher(nameField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nameFieldTextAttrChanged);
            passwordField.setOnFocusChangeListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(passwordField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordFieldTextAttrChanged);
            codeField.setOnFocusChangeListener(mCallback2);
            TextViewBindingAdapter.setTextWatcher(codeField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, codeFieldTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(agreeCheckBox, (CompoundButton.OnCheckedChangeListener) null, agreeCheckBoxCheckedAttrChanged);
        }
        // TextViewBindingAdapter.setText skips unchanged text, so a value just written back from
        // nameField is not pushed into the view again.
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(nameField, viewModelConfirmPasswordGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(passwordField, viewModelVerifyCodeGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(codeField, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            buttonRow.setVisibility(buttonRowVisibility);
        }
        // The checkbox shows showPassword (bit 0x1), while its listener writes the checked state
        // back to the same field; setChecked skips an unchanged state.
        if ((dirtyFlags & 0xc1L) != 0) {
            CompoundButtonBindingAdapter.setChecked(agreeCheckBox, viewModelShowPasswordGet);
        }
        // A null handler from a null model clears the click listener.
        if ((dirtyFlags & 0xc0L) != 0) {
            hintLabel.setOnClickListener(viewModelClickHandler);
        }
        // setOnClick installs the handler and sets clickability from submitEnabled, so the label
        // stays non-clickable while it is disabled.
        if ((dirtyFlags & 0xedL) != 0) {
            submitLabel.setEnabled(submitEnabled);
            submitLabel.setTag(submitLabelTag);
            ViewBindingAdapter.setOnClick(submitLabel, viewModelClickHandler, submitEnabled);
        }
        // The submit label's text is the hint, updated whenever the hint, the model or everything
        // is dirty.
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(submitLabel, viewModelHintGet);
        }
    }
    @Override
    public final void onFocusChanged(int flag, View view, boolean hasFocus) {
        // The flag is the id each FocusListener was built with. All three ids forward to the same
        // model method with the view and its focus state, and nothing happens while no model is
        // set.
        switch(flag) {
            case 1: {
                    RegisterModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.onAgreeCheckChanged(view, hasFocus);
                    }
                break;
            }
            case 2: {
                    RegisterModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.onAgreeCheckChanged(view, hasFocus);
                    }
                break;
            }
            case 3: {
                    RegisterModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.onAgreeCheckChanged(view, hasFocus);
                    }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements View.OnClickListener {
        private RegisterModel value;
        public ClickHandler bind(RegisterModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Sends every click to the most recently bound model, passing the clicked view.
            this.value.onViewAttached(arg0);
        }
    }
}
