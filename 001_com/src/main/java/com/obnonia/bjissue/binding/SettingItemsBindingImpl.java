/*
 * Wires a settings row's ten views from the layout into the base class and stores a text variable,
 * but its binding pass only clears the dirty bits and updates no view. The constructor maps the
 * views, tags the content layout with a string resource and calls invalidateAll. The framework's
 * later executeBindings resets the flags, so hasPendingBindings turns false.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;

public class SettingItemsBindingImpl extends SettingItemsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Nine views are found by id at indexes 1 to 9; index 0 is the root, which is passed on as
        // contentLayout.
        sViewsWithIds.put(R.id.hb, 1);
        sViewsWithIds.put(R.id.ha, 2);
        sViewsWithIds.put(R.id.hh, 3);
        sViewsWithIds.put(R.id.he, 4);
        sViewsWithIds.put(R.id.h_, 5);
        sViewsWithIds.put(R.id.k7, 6);
        sViewsWithIds.put(R.id.jd, 7);
        sViewsWithIds.put(R.id.jf, 8);
        sViewsWithIds.put(R.id.jc, 9);
    }
    private long dirtyFlags = -1L;

    public SettingItemsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SettingItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observables are tracked, so onFieldChange has no cases and always returns
        // false.
        super(bindingComponent, root, 0
                , (com.obnonia.bjissue.customview.MyImageView) bindings[5]
                , (com.obnonia.bjissue.customview.MyImageView) bindings[2]
                , (android.support.constraint.ConstraintLayout) bindings[1]
                , (com.obnonia.bjissue.customview.MyTextView) bindings[4]
                , (com.obnonia.bjissue.customview.MyTextView) bindings[3]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[7]
                , (android.widget.LinearLayout) bindings[0]
                , (android.view.View) bindings[8]
                , (android.support.v7.widget.SwitchCompat) bindings[6]
        );
        this.contentLayout.setTag(this.contentLayout.getResources().getString(R.string.hq));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit set here; it keeps hasPendingBindings true until the next pass.
            dirtyFlags = 0x2L;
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
        // Id 5 is the only variable accepted; any other id returns false, so the caller knows the
        // value was not applied.
        if (5 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(String Text) {
        // Stores the value without setting a dirty bit or requesting a rebind.
        this.text = Text;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, as the other bindings do; nothing
            // else runs in this pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /**
     * @see android.databinding.ViewDataBinding#onFieldChange(int, Object, int)
     *
     * @returns true if the field data is invalidated.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
