/*
 * Binds a category label to a single text view and registers that view with the skin system.
 * setLabel stores the text, sets a dirty bit and requests a rebind. executeBindings then pushes
 * the text into the view. Skin registration runs only on a full invalidation, so changing the
 * label does not repeat it.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;

public class LayoutCategoryItemBinding extends BaseLabelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public LayoutCategoryItemBinding(DataBindingComponent bindingComponent, View view) {
        // A single slot: the root view itself is the title text view handed to BaseLabelBinding.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private LayoutCategoryItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (MyTextView) bindings[0]);
        this.titleView.setTag(this.titleView.getResources().getString(R.string.i5));
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 marks a full invalidation. Bit 1, set by setLabel, marks a new label.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if(20 == variableId) {
            this.setLabel((String)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setLabel(String label) {
        this.label = label;
        synchronized(this) {
            // Sets bit 1 under the same lock executeBindings uses to read and clear the flags, so
            // a label set during binding is not lost.
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String label = this.label;
        // Mask 3 covers both bits. For example, setLabel after the first bind leaves the flags at
        // 1: the text is updated and the skin registration below is skipped.
        if((3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, label);
        }

        // Runs only for bit 2, so the view is registered with the skin system once per
        // invalidateAll.
        if ((dirtyFlags & 2L) != 0L) {
            ViewExtensionsKt.registerSkinView(this.titleView, true, null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch(localFieldId) {
            default:
                result = false;
        }

        return result;
    }
}
