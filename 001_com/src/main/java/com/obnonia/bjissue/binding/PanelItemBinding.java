/*
 * Concrete binding that maps the panel layout onto PanelBinding. A static id table assigns seven
 * views to slots 1 to 7, mapBindings fills an array of eight with the root at slot 0, and the
 * constructor passes the slots to the parent in its own order. Dirty tracking follows the same
 * pattern as ContentItemBinding: executeBindings only clears the mask, so setting the text through
 * variable id 10 changes no view.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyTextView;

public class PanelItemBinding extends PanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Static and shared by every instance, so the table is built once when the class loads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.gb, 1);
        sViewsWithIds.put(R.id.g_, 2);
        sViewsWithIds.put(R.id.gc, 3);
        sViewsWithIds.put(R.id.gd, 4);
        sViewsWithIds.put(R.id.g9, 5);
        sViewsWithIds.put(R.id.ga, 6);
        sViewsWithIds.put(R.id.g8, 7);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public PanelItemBinding(DataBindingComponent bindingComponent, View view) {
        // Size 8 is the root plus the seven ids in the table.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private PanelItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slot order differs from the table order: slot 7 becomes the left indicator and slot
        // 1 the bottom divider. Adding a view needs both a table entry and a matching cast here.
        super(bindingComponent, view, 0
                , (View) bindings[7]
                , (View) bindings[5]
                , (RelativeLayout) bindings[2]
                , (MyTextView) bindings[6]
                , (View) bindings[1]
                , (RelativeLayout) bindings[3]
                , (View) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // With localFieldCount 0 and a setText that sets no bit, this call is the only place that
        // marks the binding dirty.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Other variable ids return false and leave the text unchanged.
        if (10 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
