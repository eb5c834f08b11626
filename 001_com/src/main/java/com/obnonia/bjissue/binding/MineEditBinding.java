/*
 * Binds a login form layout to a LoginViewModel in both directions. Changes are recorded as bits
 * in dirtyFlags (0x1 password field value, 0x2 phone field value, 0x4 view model, 0x8 full rebind)
 * by setViewModel, invalidateAll and the onChange methods, and requestRebind schedules
 * executeBindings, which snapshots and clears the bits and refreshes only the views each mask
 * covers. The phone and password ObservableFields are pushed into the two edit texts, while two
 * inverse listeners copy user edits back into those fields. One reusable click handler forwards
 * clicks on three text views and three image views to the view model.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyEditText;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mine.model.LoginViewModel;

public class MineEditBinding extends MineBaseBinding {

    /**
     * No included layouts are mapped for this binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 9 to 15 of the bindings array filled by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ScrollView scrollView;
    private MineFormClickHandler clickHandler;
    /**
     * Starts at -1L, all bits set, but the constructor's invalidateAll call replaces it with 0x8
     * before the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public MineEditBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the size of the bindings array; slot 0 is the root scroll view and slots 1 to 15
        // are the form views passed on to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private MineEditBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots: 0 for the password field, 1 for the phone field and 2 for
        // the view model, matching the onFieldChange switch.
        super(bindingComponent, root, 3
                , (MyEditText) bindings[1]
                , (TextInputLayout) bindings[10]
                , (ConstraintLayout) bindings[9]
                , (MyTextView) bindings[5]
                , (MyTextView) bindings[3]
                , (MyTextView) bindings[4]
                , (MyTextView) bindings[12]
                , (View) bindings[14]
                , (View) bindings[15]
                , (MyTextView) bindings[13]
                , (MyImageView) bindings[8]
                , (MyImageView) bindings[7]
                , (MyImageView) bindings[6]
                , (MyEditText) bindings[2]
                , (TextInputLayout) bindings[11]
        );
        // Views driven by the layout get a null tag, while the scroll view and three text views
        // get tags from string resources; setRootTag then records this binding on the root view.
        this.firstEditText.setTag((String) null);
        this.firstTextView.setTag(this.firstTextView.getResources().getString(R.string.i9));
        this.secondTextView.setTag(this.secondTextView.getResources().getString(R.string.i4));
        this.thirdTextView.setTag(this.thirdTextView.getResources().getString(R.string.ic));
        this.firstImageView.setTag((String) null);
        this.secondImageView.setTag((String) null);
        this.thirdImageView.setTag((String) null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(this.scrollView.getResources().getString(R.string.hq));
        this.secondEditText.setTag((String) null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings installs the text watchers, reads
        // both fields and sets the click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8 alone selects every branch of executeBindings, since
            // each mask checked there includes it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including changes not yet consumed by executeBindings, counts as
            // pending.
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean _done = true;
        // 25 is the variable id for the view model, the same id passed to notifyPropertyChanged in
        // setViewModel; any other id is rejected with false.
        if (25 == variableId) {

            setViewModel((LoginViewModel) variable);
        } else {
            _done = false;
        }
        return _done;
    }

    public void setViewModel(LoginViewModel viewModel) {
        // Moves the slot 2 observer from the old view model to the new one, so later changes on it
        // reach onChangeViewModel.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes executeBindings reread both fields and rebuild the click handler.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a registered observable reports a change; the local id picks the dirty bit,
        // and a true result makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeSecondText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeFirstText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSecondText(ObservableField<String> SecondText, int fieldId) {
        // Only fieldId 0 is handled, which is what ObservableField.set reports as a whole-value
        // change; other property ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstText(ObservableField<String> FirstText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        // A whole-object change on the view model is treated like a new view model, so both fields
        // and the handler are read again under mask 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock, so changes arriving while views are
        // updated set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MineFormClickHandler handler = null;
        String ViewModelSecondTextJavaLangStringNull = null;
        String ViewModelFirstTextJavaLangStringNull = null;
        android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged firstEditTextandroidTextAttrChanged = null;
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged firstEditTextandroidTextAttrChanged1 = null;
        android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged firstEditTextandroidTextAttrChanged2 = null;
        android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged secondEditTextandroidTextAttrChanged = null;
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged secondEditTextandroidTextAttrChanged1 = null;
        android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged secondEditTextandroidTextAttrChanged2 = null;
        com.obnonia.bjissue.mine.model.LoginViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelSecondText = null;
        ObservableField<String> viewModelFirstText = null;

        // 0xf covers every bit, so reading is skipped when nothing is dirty. Each inner mask is a
        // field's own bit plus 0x4 and 0x8: a phone edit sets 0x2, which passes 0xe but not 0xd,
        // so only the phone text is reread and pushed.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.passwordField
                    viewModelSecondText = viewModel.getPasswordField();
                }
                // Called even when the field is null, which drops the slot 0 observer; a non-null
                // field is observed so its later set calls mark bit 0x1.
                updateRegistration(0, viewModelSecondText);


                if (viewModelSecondText != null) {
                    // read viewModel.passwordField.get()
                    ViewModelSecondTextJavaLangStringNull = viewModelSecondText.get();
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel::onViewAttached
                    handler = ((clickHandler == null) ? (clickHandler = new MineFormClickHandler()) : clickHandler).bind(viewModel);
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.phoneField
                    viewModelFirstText = viewModel.getPhoneField();
                }
                // Slot 1 follows whichever phone field the current view model holds, or none when
                // it is null.
                updateRegistration(1, viewModelFirstText);


                if (viewModelFirstText != null) {
                    // read viewModel.phoneField.get()
                    ViewModelFirstTextJavaLangStringNull = viewModelFirstText.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstEditText, ViewModelFirstTextJavaLangStringNull);
        }
        // Text watchers are installed only on a full rebind; the three callbacks are null, so each
        // watcher only runs the inverse listener that writes the text back.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstEditText
                    , firstEditTextandroidTextAttrChanged
                    , firstEditTextandroidTextAttrChanged1
                    , firstEditTextandroidTextAttrChanged2
                    , this.firstEditTextandroidTextAttr);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondEditText
                    , secondEditTextandroidTextAttrChanged
                    , secondEditTextandroidTextAttrChanged1
                    , secondEditTextandroidTextAttrChanged2
                    , this.secondEditTextandroidTextAttr);
        }
        // The same handler serves all six views, so the clicked view passed to onClick is the only
        // way to tell them apart.
        if ((dirtyFlags & 0xcL) != 0) {

            this.firstTextView.setOnClickListener(handler);
            this.secondTextView.setOnClickListener(handler);
            this.thirdTextView.setOnClickListener(handler);
            this.firstImageView.setOnClickListener(handler);
            this.secondImageView.setOnClickListener(handler);
            this.thirdImageView.setOnClickListener(handler);
        }
        // Bit 0x1 on its own reaches only this update of the password edit text.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondEditText, ViewModelSecondTextJavaLangStringNull);
        }
    }
    /**
     * Reads the edited phone text and stores it in the view model's phone field, doing nothing
     * when the view model or the field is null; the set call fires onChangeFirstText, which marks
     * bit 0x2 and schedules a rebind.
     */
    private android.databinding.InverseBindingListener firstEditTextandroidTextAttr
            = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(MineEditBinding.this.firstEditText);
            com.obnonia.bjissue.mine.model.LoginViewModel viewModel = MineEditBinding.this.viewModel;

            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                ObservableField<java.lang.String> ViewModelPhoneField = viewModel.getPhoneField();

                boolean ViewModelPhoneFieldJavaLangObjectNull = false;

                ViewModelPhoneFieldJavaLangObjectNull = (ViewModelPhoneField) != (null);
                if (ViewModelPhoneFieldJavaLangObjectNull) {

                    ViewModelPhoneField.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Mirrors the phone listener for the password field, whose set call marks bit 0x1 through
     * onChangeSecondText.
     */
    private android.databinding.InverseBindingListener secondEditTextandroidTextAttr
            = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(MineEditBinding.this.secondEditText);
            com.obnonia.bjissue.mine.model.LoginViewModel viewModel = MineEditBinding.this.viewModel;

            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                ObservableField<java.lang.String> ViewModelPasswordField = viewModel.getPasswordField();

                boolean ViewModelPasswordFieldJavaLangObjectNull = false;

                ViewModelPasswordFieldJavaLangObjectNull = (ViewModelPasswordField) != (null);
                if (ViewModelPasswordFieldJavaLangObjectNull) {

                    ViewModelPasswordField.set(callbackArg_0);
                }
            }
        }
    };

    static {
        // Only these seven views are found by id; slots 0 to 8 are not listed here, so mapBindings
        // fills them by other means than these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a7, 9);
        sViewsWithIds.put(R.id.j, 10);
        sViewsWithIds.put(R.id.ku, 11);
        sViewsWithIds.put(R.id.ix, 12);
        sViewsWithIds.put(R.id.j0, 13);
        sViewsWithIds.put(R.id.iy, 14);
        sViewsWithIds.put(R.id.iz, 15);
    }


    /**
     * Holds one view model and forwards each click to its onViewAttached with the clicked view.
     */
    public static class MineFormClickHandler implements View.OnClickListener {
        private LoginViewModel viewModel;

        public MineFormClickHandler bind(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model lets the caller clear listeners instead of
            // installing a handler with nothing to call.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Relies on bind having last been called with a non-null view model; executeBindings
            // only installs this handler in that case.
            this.viewModel.onViewAttached(arg0);
        }
    }
}
