/*
 * Binds a CheckPhoneViewModel to five views. The model's phone and vcode fields fill inputView and
 * editView and its VCode hint fills hintView, while its canSendVCode and sending flags drive how
 * hintView and titleView look and whether they can be clicked; clicks on either view go to the
 * model's onViewAttached. setUser registers the model and marks it dirty. executeBindings reads
 * each observable the dirty bits touch, re-registers it in its own slot, then applies only the
 * view updates whose masks matched. Two InverseBindingListeners write typed text back into the
 * model.
 */
package com.obnonia.bjissue.binding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyEditText;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mine.model.CheckPhoneViewModel;
import com.obnonia.bjissue.utils.ImageUtils;

public class UserInfoEditBinding extends InputBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings fills all five slots from the views tagged for binding in the
     * layout.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // variables
    private ClickHandler clickHandler;
    // the model's text watcher currently attached to editView
    private TextWatcher attachedTextWatcher;
    // two-way binding: writes the input text back into the model's phone field
    private InverseBindingListener nameWatcher = new InverseBindingListener(){

        @Override
        public void onChange() {
            // Reads inputView's current text; if no model is bound, or its phone field is null,
            // the text is dropped.
            String text = TextViewBindingAdapter.getTextString(inputView);
            CheckPhoneViewModel user = UserInfoEditBinding.this.profileModel;
            if (user != null) {
                ObservableField<String> phone = user.getPhone();
                if (phone != null) {
                    phone.set(text);
                }
            }
        }
    };
    // two-way binding: writes the edit text back into the model's verification code field
    private InverseBindingListener phoneWatcher = new InverseBindingListener(){

        @Override
        public void onChange() {
            // Same pattern for editView: nothing is written while the model or its vcode field is
            // null.
            String text = TextViewBindingAdapter.getTextString(editView);
            CheckPhoneViewModel user = UserInfoEditBinding.this.profileModel;
            if (user != null) {
                ObservableField<String> code = user.getVcode();
                if (code != null) {
                    code.set(text);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x20 follow observable slots 0 to 5 (canSendVCode, sending, phone, VCode hint,
     * vcode, model), and 0x40 is invalidateAll. executeBindings tests combinations; for example,
     * mask 0x61 means canSendVCode, the model or a full refresh.
     */
    private long mDirtyFlags = -1L;

    private UserInfoEditBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, one per bit 0x1 to 0x20; the five mapped views are cast in the
        // order the base constructor takes them.
        super(bindingComponent, root, 6
            , (ConstraintLayout) bindings[0]
            , (MyTextView) bindings[4]
            , (MyEditText) bindings[1]
            , (MyEditText) bindings[2]
            , (MyTextView) bindings[3]);
        // container gets one string resource as its tag and both edit views share another;
        // titleView and hintView start untagged, and executeBindings later replaces titleView's
        // tag.
        this.container.setTag(container.getResources().getString(R.string.hr));
        this.titleView.setTag(null);
        this.inputView.setTag(inputView.getResources().getString(R.string.hy));
        this.editView.setTag(editView.getResources().getString(R.string.hy));
        this.hintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Click listener shared by titleView and hintView: executeBindings creates one lazily and
     * rebinds it to the current model through withUser. Each click passes the view on to the
     * model's onViewAttached.
     */
    public static class ClickHandler implements android.view.View.OnClickListener{
        private CheckPhoneViewModel user;
        public ClickHandler withUser(CheckPhoneViewModel user) {
            this.user = user;
            // Returns null for a null model, so a caller that installs the result never installs a
            // listener without a model.
            return user == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // user is whatever withUser last stored; executeBindings calls withUser only with a
            // non-null model before installing the handler.
            this.user.onViewAttached(view);
        }
    }

    public UserInfoEditBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Public entry point: maps five slots, then delegates to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 alone matches every mask in executeBindings (0x61, 0x62, 0x64 and the
            // rest), so a full refresh recomputes and reapplies everything. It is also the only
            // bit that attaches the two inverse watchers.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 25 is accepted, for the model; any other id returns false.
        if (25 == variableId) {
            setUser((CheckPhoneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUser(CheckPhoneViewModel user) {
        // Slot 5 listens to the model itself, so a whole-object change from it sets bit 0x20
        // through onChangeUser.
        updateRegistration(5, user);
        this.profileModel = user;
        synchronized (this) {
            // Bit 0x20 alone re-reads every field of the new model, since each mask from 0x60
            // upward includes it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlagEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFlagVisible((ObservableBoolean) object, fieldId);
            case 2 :
                // Slot 2 is registered with the phone field and slot 3 with the VCode hint field,
                // so their bits 0x4 and 0x8 refresh inputView's text and hintView's text.
                return onChangeFieldName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeFieldPhone((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeFieldCode((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeUser((CheckPhoneViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlagEnabled(ObservableBoolean Flag, int fieldId) {
        // Each handler reacts only to fieldId 0, which ObservableBoolean and ObservableField use
        // when their value is set; returning true makes the library schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagVisible(ObservableBoolean Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldName(ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldPhone(ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldCode(ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(CheckPhoneViewModel user, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean flagEnabledGet = false;
        int hintColor = 0;
        ObservableBoolean flagEnabled = null;
        TextWatcher textWatcherCreateTextWatcher = null;
        String titleViewGetTag = null;
        ObservableField<String> fieldPhone = null;
        ObservableField<String> fieldCodeHint = null;
        ObservableField<String> fieldCode = null;
        String fieldCodeHintGet = null;
        String fieldCodeGet = null;
        // The model is read once, so every value in this pass comes from the same reference even
        // if setUser runs meanwhile.
        CheckPhoneViewModel user = this.profileModel;
        boolean flagVisibleGet = false;
        android.graphics.drawable.Drawable titleViewTitleViewPressDrawableTitleViewNormalDrawable = null;
        ClickHandler userCreateOnClickListenerUser = null;
        String fieldNameGet = null;
        ObservableBoolean flagVisible = null;

        if ((dirtyFlags & 0x7fL) != 0) {


                if ((dirtyFlags & 0x7fL) != 0) {


                    // Mask 0x61: runs when canSendVCode, the model or everything is dirty.
                    if ((dirtyFlags & 0x61L) != 0) {
                            // read user.getCanSendVCode()
                            flagEnabled = user != null ? user.getCanSendVCode() : null;
                        // Re-registering slot 0 on each pass keeps the listener on the flag object
                        // the current model returns; a null model registers null.
                        updateRegistration(0, flagEnabled);


                            // read Flag.Enabled.get()
                            flagEnabledGet = flagEnabled != null ? flagEnabled.get() : false;
                        // Bits 0x200 and 0x400 only mark the chosen branch in this local copy and
                        // are not read later.
                        if((dirtyFlags & 0x61L) != 0) {
                            if(flagEnabledGet) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }


                            // read flag.Enabled.get() ? @color/cy : @color/ig
                            hintColor = flagEnabledGet ? getColorFromResource(hintView, R.color.cy) : getColorFromResource(hintView, R.color.ig);
                    }
                    // The model's own text watcher is fetched only for a new model or a full
                    // refresh, not when a single field changes.
                    if ((dirtyFlags & 0x60L) != 0) {

                            // read user != null ? user.createTextWatcher() : null
                            textWatcherCreateTextWatcher = (user != null) ? user.createTextWatcher() : null;
                    }
                    // Mask 0x62 covers sending, the model and a full refresh; sending decides
                    // titleView's tag, background and clickability.
                    if ((dirtyFlags & 0x62L) != 0) {

                            // read user.getSending()
                            flagVisible = user != null ? user.getSending() : null;
                        updateRegistration(1, flagVisible);


                            // read Flag.Visible.get()
                            flagVisibleGet = flagVisible != null ? flagVisible.get() : false;
                        if((dirtyFlags & 0x62L) != 0) {
                            if(flagVisibleGet) {
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x800L;
                            }
                        }


                            // read flag.Visible.get() ? @string/ic : ""
                            titleViewGetTag = flagVisibleGet ? titleView.getResources().getString(R.string.ic) : "";

                            // read flag.Visible.get() ? @drawable/skin_selector_large_btn : @drawable/cd
                            titleViewTitleViewPressDrawableTitleViewNormalDrawable = flagVisibleGet ? getDrawableFromResource(titleView, R.drawable.skin_selector_large_btn) : getDrawableFromResource(titleView, R.drawable.cd);
                    }
                // Mask 0x63 includes every bit of both 0x61 and 0x62, so the listener is computed
                // in each pass that applies it to titleView or hintView. The single ClickHandler
                // is created on first need and then rebound to the current model.
                if ((dirtyFlags & 0x63L) != 0) {


                        // read user != null ? clickHandler.withUser(user) : null
                        userCreateOnClickListenerUser = (user != null) ? (clickHandler == null ? (clickHandler = new ClickHandler()) : clickHandler).withUser(user) : null;
                }
                // Phone is read when it or the model changes (mask 0x64) and becomes inputView's
                // text.
                if ((dirtyFlags & 0x64L) != 0) {

                        // read user.getPhone()
                        fieldPhone = user != null ? user.getPhone() : null;
                    updateRegistration(2, fieldPhone);


                        // read Field.Phone.get()
                        fieldNameGet = fieldPhone != null ? fieldPhone.get() : null;
                }
                // Slot 3 holds the VCode hint, read on mask 0x68 and shown in hintView.
                if ((dirtyFlags & 0x68L) != 0) {

                        // read user.getVCodeHint()
                        fieldCodeHint = user != null ? user.getVCodeHint() : null;
                    updateRegistration(3, fieldCodeHint);


                        // read Field.VCodeHint.get()
                        fieldCodeHintGet = fieldCodeHint != null ? fieldCodeHint.get() : null;
                }
                // Slot 4 holds vcode, read on mask 0x70 and shown in editView.
                if ((dirtyFlags & 0x70L) != 0) {

                        // read user.getVcode()
                        fieldCode = user != null ? user.getVcode() : null;
                    updateRegistration(4, fieldCode);


                        // read Field.Code.get()
                        fieldCodeGet = fieldCode != null ? fieldCode.get() : null;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            // When sending is true, titleView gets skin_selector_large_btn, the string ic as its
            // tag and a clickable listener. When it is false, titleView gets drawable cd, an
            // empty-string tag and is made unclickable.
            ViewBindingAdapter.setBackground(this.titleView, titleViewTitleViewPressDrawableTitleViewNormalDrawable);
            this.titleView.setTag(titleViewGetTag);
            ViewBindingAdapter.setClickListener(this.titleView, userCreateOnClickListenerUser, flagVisibleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is already equal,
            // so a write-back from nameWatcher does not loop.
            TextViewBindingAdapter.setText(this.inputView, fieldNameGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The inverse watchers are attached only on 0x40, so they persist across model swaps;
            // they read profileModel when a change happens rather than holding a model.
            TextViewBindingAdapter.setTextWatcher(this.inputView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameWatcher);

            TextViewBindingAdapter.setTextWatcher(this.editView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneWatcher);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.editView, fieldCodeGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The previous model's watcher is removed before the new one is added, so editView
            // carries at most one model watcher, and a null from createTextWatcher leaves none.
            // This runs after editView's text is set above, so that text update reaches the old
            // watcher, not the new one.
            if (attachedTextWatcher != null) {
                this.editView.removeTextChangedListener(attachedTextWatcher);
            }
            attachedTextWatcher = textWatcherCreateTextWatcher;
            if (textWatcherCreateTextWatcher != null) {
                this.editView.addTextChangedListener(textWatcherCreateTextWatcher);
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Example: canSendVCode true gives color cy, while false or a null model gives ig; the
            // same flag decides whether hintView is clickable.
            ViewBindingAdapter.setBackground(this.hintView, ImageUtils.colorDrawable(hintColor));
            ViewBindingAdapter.setClickListener(this.hintView, userCreateOnClickListenerUser, flagEnabledGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.hintView, fieldCodeHintGet);
        }
    }


}
