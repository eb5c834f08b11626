/*
 * Wraps a linear layout root and a frame found by id R.id.av, and accepts a title string under
 * variable id 17. No observable is registered, and executeBindings only takes and clears the dirty
 * flags. setTitle stores the title in the inherited text field without marking anything dirty or
 * requesting a rebind.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.R;

public class LinearTitleBinding extends FrameBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.av, 1);
    }

    private final android.widget.LinearLayout linearRoot;

    public LinearTitleBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // Index 0 is the linear root; index 1 is the frame placed there through the R.id.av entry
        // in sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }


    private LinearTitleBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is bound, which is why onFieldChange
        // always returns false.
        super(bindingComponent, view, 0
                , (android.widget.FrameLayout) bindings[1]
        );
        this.linearRoot = (android.widget.LinearLayout) bindings[0];
        this.linearRoot.setTag(linearRoot.getResources().getString(R.string.hq));
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only id 17 is handled; a non-String value for it fails the cast.
        if (17 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(java.lang.String Title) {
        this.text = Title;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    // dirty flag: 0x2L = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
