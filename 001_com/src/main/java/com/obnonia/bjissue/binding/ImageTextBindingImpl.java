/*
 * Binds the image-and-text layout: both child views are found by resource id, and the root
 * relative layout is kept privately and retagged. The dirty-flag cycle runs without observing
 * anything. setTitle stores the string only and executeBindings just clears the flags, so the
 * shown code pushes no data into the views.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;

public class ImageTextBindingImpl extends ImageTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lo, 1);
        sViewsWithIds.put(R.id.nz, 2);
    }
    // views
    private final android.widget.RelativeLayout mRoot;
    private long mDirtyFlags = -1L;

    public ImageTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 for the root, and 1 and 2 for the image and text views from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.obnonia.bjissue.customview.MyImageView) bindings[1]
            , (com.obnonia.bjissue.customview.MyTextView) bindings[2]
            );
        // The root is kept as a private field rather than exposed like the two child views.
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        // The root's binding tag is replaced with a string resource rather than cleared, so
        // anything reading the root's tag afterwards gets that string.
        this.mRoot.setTag(mRoot.getResources().getString(R.string.hq));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class uses. hasPendingBindings stays true until
                // executeBindings zeroes the flags.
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
        // Variable id 2 is the only one accepted here; any other id returns false.
        if (2 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(java.lang.String Title) {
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
            // Clearing the snapshot is the whole pass; nothing in the views depends on mTitle in
            // this class.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
