/*
 * Maps a row layout's ten views into ListItemBinding and accepts a label variable. No observables
 * are registered, and executeBindings only consumes the dirty flags, so no view is written after
 * construction. setLabel just stores the string in mLabel without marking anything dirty or
 * requesting a rebind.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;

public class ListItemBindingImpl extends ListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Nine views have layout ids and map to slots 1 to 9; slot 0 is the root ConstraintLayout,
        // passed on as itemRoot.
        sViewsWithIds.put(R.id.mg, 1);
        sViewsWithIds.put(R.id.mh, 2);
        sViewsWithIds.put(R.id.mj, 3);
        sViewsWithIds.put(R.id.mi, 4);
        sViewsWithIds.put(R.id.mc, 5);
        sViewsWithIds.put(R.id.md, 6);
        sViewsWithIds.put(R.id.me, 7);
        sViewsWithIds.put(R.id.ma, 8);
        sViewsWithIds.put(R.id.mb, 9);
    }
    private long mDirtyFlags = -1L;

    public ListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots. The slot order differs from the parameter order: labelText is
        // slot 8, titleText 9, iconImage 5, detailText 3 and subtitleText 4.
        super(bindingComponent, root, 0
            , (MyTextView) bindings[8]
            , (MyTextView) bindings[9]
            , (MyImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (MyTextView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (MyImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (MyTextView) bindings[4]
            , (MyTextView) bindings[3]
            );
        // Replaces the root's binding tag with the R.string.hq string after mapping.
        this.itemRoot.setTag(itemRoot.getResources().getString(R.string.hq));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full invalidation; with no binding expressions, executeBindings just
            // clears it.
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
        // 10 is the label's binding id; any other id returns false so the caller knows it was not
        // handled here.
        if (10 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags makes hasPendingBindings report false again after each pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
