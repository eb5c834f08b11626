/*
 * Binds a simple image-and-text row: the constructor maps the root linear layout and two views
 * found by id into a three-slot array and hands the image and title views to the base class. The
 * text setter stores its value only, and executeBindings just clears the dirty flags, so binding
 * changes no view.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;

public class ImageTextSimpleBinding extends AbstractImageTextSimpleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        sIncludes = null;
        // R.id.h0 fills slot 1 (image view) and R.id.q9 slot 2 (title view); slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.h0, 1);
        sViewsWithIds.put(R.id.q9, 2);
    }

    public ImageTextSimpleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageTextSimpleBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MyImageView) bindings[1], (MyTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a pending full rebind, so hasPendingBindings reports true until
            // executeBindings runs and clears it.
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
        // Variable id 11 is the only one accepted; any other id returns false so the caller knows
        // it was not set here.
        if (11 == variableId) {
            setText((String) value);
        } else {
            varSet = false;
        }
        return varSet;
    }

    public void setText(String Text) {
        // No dirty bit is set and no rebind is requested, so this call alone changes no view.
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
