/*
 * Binds a relative-layout item that has no binding expressions. The constructors map three views,
 * clear the root's tag and mark the binding dirty, and executeBindings then only clears that dirty
 * state. The title variable (id 10) is stored in the base field without updating any view.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyTextView;

public class RelativeTextItemBinding extends RelativeTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;        static {
        sViewsWithIds = new SparseIntArray();
        // Ids da and qp fill slots 1 and 2, which become container and label; slot 0 is the root
        // RelativeLayout.
        sViewsWithIds.put(R.id.da, 1);
        sViewsWithIds.put(R.id.qp, 2);
    }    // views
    private final RelativeLayout containerLayout;    // variables
    /**
     * Only bit 0x2 is ever set, by invalidateAll; the starting value -1 keeps hasPendingBindings
     * true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public RelativeTextItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RelativeTextItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, and onFieldChange returns false in every case.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (MyTextView) bindings[2]);
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
        // Id 10 is the only variable accepted; the cast throws ClassCastException for a non-String
        // value.
        if (10 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is all a pass does here, so hasPendingBindings returns false
            // afterwards until invalidateAll runs again.
            mDirtyFlags = 0;
        }
        // batch finished
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



}
