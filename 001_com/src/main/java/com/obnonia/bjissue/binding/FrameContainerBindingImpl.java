/*
 * Binds the frame container layout: it maps the root constraint layout and one frame found by id,
 * keeps a title string, and runs the usual dirty-flag cycle. Nothing is observed (onFieldChange
 * always returns false), and executeBindings only clears the flags, so the title never reaches a
 * view here.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;

public class FrameContainerBindingImpl extends FrameContainerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The frame is found by resource id into slot 1 and slot 0 is the root container, so
        // mapBindings is asked for two slots.
        sViewsWithIds.put(R.id.p5, 1);
    }
    private long mDirtyFlags = -1L;

    public FrameContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FrameContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing is registered for observation.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            );
        // Clears the binding tag that marked the root for mapBindings; the frame, found by id,
        // needs no such step.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit used; hasPendingBindings stays true until the first
                // executeBindings clears it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 14 is the only one accepted; any other id returns false.
        if (14 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(java.lang.String Title) {
        // Only stores the title; no dirty bit is set and no rebind is requested.
        this.mTitle = Title;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock is all this pass does, which makes
            // hasPendingBindings report false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
