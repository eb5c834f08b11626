/*
 * Binds a text row layout: the constructor maps the container root and three views found by id
 * into a four-slot array, tags the container with a string resource, and starts a full rebind.
 * Only variable id 19 is accepted; setText stores the string without marking it dirty, and
 * executeBindings only clears the flags.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyTextView;

public class TextRowBinding extends AbstractTextRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.cg fills slot 1 (bottom line), R.id.cf slot 2 (title) and R.id.ce slot 3 (divider);
        // the constructor passes them to the base in divider, title, bottom-line order.
        sViewsWithIds.put(R.id.cg, 1);
        sViewsWithIds.put(R.id.cf, 2);
        sViewsWithIds.put(R.id.ce, 3);
    }

    private long dirtyFlags;

    public TextRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TextRowBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[3], (MyTextView) bindings[2], (View) bindings[1],
                (LinearLayout) bindings[0]);
        this.dirtyFlags = -1L;
        // The container's binding tag is overwritten with the string resource R.string.gn rather
        // than cleared.
        container.setTag(container.getResources().getString(R.string.gn));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag this binding sets; hasPendingBindings stays true until
            // executeBindings clears it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean varSet = true;
        if (19 == variableId) {
            setText((String) value);
        } else {
            varSet = false;
        }
        return varSet;
    }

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
