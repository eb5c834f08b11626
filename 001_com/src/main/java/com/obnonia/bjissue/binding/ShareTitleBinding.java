/*
 * Implements ShareItemBinding for a layout made of a ConstraintLayout root, an image and a label,
 * all found by tag through mapBindings. The text variable is only stored by setText and never
 * marks the binding dirty. As a result, executeBindings does work only on the first pass or after
 * invalidateAll, when it registers the image and label with registerSkinView.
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
import com.obnonia.bjissue.customview.recycler.RecyclerView;

public class ShareTitleBinding extends ShareItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ShareTitleBinding(DataBindingComponent bindingComponent, View root) {
        // 3 views and no id map, so they sit at bindings[0..2]; index 0 is the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ShareTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since text is a plain String.
        super(bindingComponent, root, 0
                , (MyImageView) bindings[1], (MyTextView) bindings[2]);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.imageView.setTag(this.imageView.getResources().getString(R.string.iw));
        this.labelView.setTag(this.labelView.getResources().getString(R.string.iv));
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
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value without setting a dirty bit or requesting a rebind, so a call does not
     * change what the views show.
     */
    public void setText(String Text) {
        this.text = Text;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidate sets 0x2; nothing else in this class sets any bit after the first
        // pass.
        if ((dirtyFlags & 0x2L) != 0) {

            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.imageView, true, (RecyclerView.Adapter) null);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.labelView, true, (RecyclerView.Adapter) null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
