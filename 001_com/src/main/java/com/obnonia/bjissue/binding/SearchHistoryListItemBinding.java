/*
 * Builds the binding for a search-history row. The root layout, a text view, an image view and a
 * plain view are looked up once and handed to AbstractImageTextBinding. Nothing is observed and no
 * value is written to a view, so invalidateAll, hasPendingBindings and executeBindings only record
 * and clear a pending pass.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;

public class SearchHistoryListItemBinding extends AbstractImageTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // With 4 slots, the root takes slot 0 and these ids take slots 1 to 3, which matches the
        // casts in the constructor.
        sViewsWithIds.put(R.id.ge, 1);
        sViewsWithIds.put(R.id.dj, 2);
        sViewsWithIds.put(R.id.ne, 3);
    }

    private long dirtyFlags;

    public SearchHistoryListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchHistoryListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (MyImageView) bindings[2], (MyTextView) bindings[1],
                (ConstraintLayout) bindings[0], (View) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(this.rootLayout.getResources().getString(R.string.ib));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, 2, marks a full pass, and executeBindings clears it without touching
            // any view.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean varSet = true;
        if (2 == variableId) {
            setText((String) value);
        } else {
            varSet = false;
        }
        return varSet;
    }

    /**
     * Only stores the value: no flag is set and no rebind is requested, so this call does not
     * change the views.
     */
    public void setText(String Text) {
        this.text = Text;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
