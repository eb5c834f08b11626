/*
 * Binds a layout whose root is a LinearLayout and which holds one FrameLayout with a layout id. No
 * observables are registered, and executeBindings only clears the dirty flags, so the views are
 * never written after construction. setHeaderText stores its value in the inherited label field
 * without setting a dirty bit or requesting a rebind.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obnonia.bjissue.R;

public class HeaderBindingImpl extends FrameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the FrameLayout, in slot 1, has a layout id; the root LinearLayout is slot 0.
        sViewsWithIds.put(R.id.lc, 1);
    }
    private long mDirtyFlags = -1L;
    private final LinearLayout boundLayout;

    public HeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            );
        this.boundLayout = (LinearLayout) bindings[0];
        // The root's binding tag is replaced with the R.string.hq string once the views are
        // mapped.
        this.boundLayout.setTag(boundLayout.getResources().getString(R.string.hq));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full invalidation; with no binding expressions, executeBindings
            // simply clears it.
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
        // 4 is the binding id of the header text; any other id returns false as unhandled.
        if (4 == variableId) {
            setHeaderText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeaderText(String headerText) {
        this.label = headerText;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
