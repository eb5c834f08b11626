/*
 * Implements StatusItemBinding for a status row. The constructor maps eight views, five by id
 * through sViewsWithIds and three by binding tag, passes them to the base class and sets
 * string-resource tags on the root and the divider. setTitle only stores the title, so the only
 * bit set after construction is 0x2 from invalidateAll. executeBindings then registers the root
 * layout and the divider with registerSkinView.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.StatusView;
import com.obnonia.bjissue.customview.recycler.RecyclerView;

public class StatusContentBinding extends StatusItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids map views without binding tags to indexes 3 to 7 of the 8-slot array; indexes
        // 0 to 2 come from tags.
        sViewsWithIds.put(R.id.pi, 3);
        sViewsWithIds.put(R.id.j4, 4);
        sViewsWithIds.put(R.id.c6, 5);
        sViewsWithIds.put(R.id.qo, 6);
        sViewsWithIds.put(R.id.qe, 7);
    }

    private long dirtyFlags = -1L;

    public StatusContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private StatusContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order differs from the parameter order: for example, bindings[1] becomes
        // actionLayout and bindings[0] becomes rootLayout.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1], (MyTextView) bindings[5], (View) bindings[2]
                , (MyImageView) bindings[4], (StatusView) bindings[3], (ConstraintLayout) bindings[0], (MyImageView) bindings[7], (MyTextView) bindings[6]);
        this.rootLayout.setTag(this.rootLayout.getResources().getString(R.string.g5));
        this.divider.setTag(this.divider.getResources().getString(R.string.h1));
        this.actionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks the initial binding as pending
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets no dirty bit, so a new title does not trigger executeBindings.
     */
    public void setTitle(String Title) {
        this.title = Title;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.rootLayout, true, (RecyclerView.Adapter) null);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.divider, true, (RecyclerView.Adapter) null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
