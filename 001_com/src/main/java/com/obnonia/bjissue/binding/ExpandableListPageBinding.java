/*
 * Binds a RelativeLayout root holding an AnimatedExpandableListView found by the id R.id.gi.
 * Construction maps both views into a two-slot array, passes them to the superclass, retags the
 * root with a string resource and requests a full rebind. A BrowseHistoryModel is accepted under
 * variable id 25 and stored. Dirty bit 0x1L marks a change on observable slot 0, but
 * executeBindings only takes and clears the flags.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;

public class ExpandableListPageBinding extends ExpandableListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gi, 1);
    }

    public ExpandableListPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ExpandableListPageBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; it is the slot 0 that onFieldChange routes to
        // onChangeModel.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (com.obnonia.bjissue.customview.AnimatedExpandableListView) bindings[1]
            );
        // this.root is the RelativeLayout field, while the bare root passed to setRootTag is the
        // constructor's View parameter.
        this.root.setTag(this.root.getResources().getString(R.string.hq));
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
            if (25 == variableId) {
                setModel((com.obnonia.bjissue.mine.model.BrowseHistoryModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setModel(com.obnonia.bjissue.mine.model.BrowseHistoryModel Model) {
        // Only stores the model: it is not registered with updateRegistration, and no dirty bit or
        // rebind is requested here.
        this.model = Model;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.obnonia.bjissue.mine.model.BrowseHistoryModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.obnonia.bjissue.mine.model.BrowseHistoryModel Model, int fieldId) {
        // Only field id 0 sets bit 0x1L and returns true; any other property id is ignored and
        // returns false.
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
