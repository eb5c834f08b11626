/*
 * Binds a LinearLayout form holding two MyEditText inputs found by the ids R.id.h7 and R.id.ec.
 * Construction maps the three views into an array, hands them to EditFormBinding, retags the form
 * root with a string resource and requests a full rebind. A FeedbackModel is accepted under
 * variable id 25 and only stored. onFieldChange marks bit 0x1L for field id 0 on slot 0, while
 * executeBindings takes and clears the flags without changing any view.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;

public class LoginFormBinding extends EditFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.h7, 1);
        sViewsWithIds.put(R.id.ec, 2);
    }

    public LoginFormBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoginFormBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // phoneInput receives slot 2, the view with id R.id.ec, and passwordInput receives slot 1,
        // the view with id R.id.h7.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.obnonia.bjissue.customview.MyEditText) bindings[2]
            , (com.obnonia.bjissue.customview.MyEditText) bindings[1]
            );
        // The form root's tag is not cleared; it is set to a string resource.
        this.formLayout.setTag(formLayout.getResources().getString(R.string.hq));
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Any id other than 25 returns false, telling the caller this layout has no such
            // variable.
            if (25 == variableId) {
                setModel((com.obnonia.bjissue.mine.model.FeedbackModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setModel(com.obnonia.bjissue.mine.model.FeedbackModel Model) {
        // There is no updateRegistration call or dirty bit here, so storing a model schedules no
        // rebind.
        this.model = Model;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.obnonia.bjissue.mine.model.FeedbackModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.obnonia.bjissue.mine.model.FeedbackModel Model, int fieldId) {
        // Only field id 0 raises 0x1L; other property ids return false and leave the flags
        // unchanged.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
