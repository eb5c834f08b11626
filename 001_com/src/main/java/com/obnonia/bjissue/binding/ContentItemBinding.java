/*
 * Concrete binding that maps the content layout onto ContentBinding. mapBindings locates the root
 * and three id'd views, the constructor hands them to the parent, and then it schedules a first
 * rebind. A dirty-flag mask records pending work, and setVariable routes variable id 10 to
 * setText. executeBindings only clears that mask, so no view is updated from the text.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyTextView;

public class ContentItemBinding extends ContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is taken by the root, so the three ids
     * fill slots 1 to 3. The table is static, so it is built once when the class loads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.g6, 1);
        sViewsWithIds.put(R.id.g7, 2);
        sViewsWithIds.put(R.id.g5, 3);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ContentItemBinding(DataBindingComponent bindingComponent, View view) {
        // The array size 4 covers the root plus the three mapped views. mapBindings fills the
        // slots before the private constructor casts them.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ContentItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 becomes the content view, slot 1 the title and slot 2 the subtitle. Changing the
        // id table means updating these casts to match.
        super(bindingComponent, view, 0
                , (View) bindings[3]
                , (MyTextView) bindings[1]
                , (MyTextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this binding ever sets. After invalidateAll, hasPendingBindings
            // reports true until executeBindings resets the mask to 0.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (10 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value. It sets no dirty bit and requests no rebind, so hasPendingBindings is
     * unaffected by this call.
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
