/*
 * Maps a row layout's root and one text view into the base and stores a text variable. The binding
 * pass clears the dirty bits without touching any view, so hasPendingBindings is true only from
 * invalidateAll until the next pass.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.R;

public class TextItemBindingImpl extends TextItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title view is found by id at index 1; index 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.jz, 1);
    }
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public TextItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observables are registered, so onFieldChange never sets a bit.
        super(bindingComponent, root, 0
                , (com.obnonia.bjissue.customview.MyTextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 is the only accepted variable; other ids return false.
        if (2 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(String Text) {
        // Stores the text without setting a dirty bit, so no rebind follows.
        this.text = Text;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags here is what ends the pending state set by invalidateAll.
            this.dirtyFlags = 0;
        }
    }
    /**
     * @see android.databinding.ViewDataBinding#onFieldChange(int, Object, int)
     *
     * @returns true if the field data is invalidated.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
