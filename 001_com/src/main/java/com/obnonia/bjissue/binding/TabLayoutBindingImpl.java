/*
 * Binds a tab header layout whose only binding work is passing the root layout to registerSkinView
 * on a full invalidate, such as the first bind. Nothing is observed, and the title set through
 * setVariable is stored without marking anything dirty.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.TabPageIndicator;
import com.obnonia.bjissue.customview.recycler.RecyclerView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;

public class TabLayoutBindingImpl extends TabLayoutBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Both children are found by id and land at indices 1 and 2 of the binding array, which
        // become backButton and tabIndicator.
        sViewsWithIds.put(R.id.channelBtn, 1);
        sViewsWithIds.put(R.id.tabPageIndicator, 2);
    }
    // views
    private final RelativeLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public TabLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots are reserved, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (MyImageView) bindings[1]
            , (TabPageIndicator) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Replaces the root's binding tag with a string resource once mapping is done.
        this.rootLayout.setTag(rootLayout.getResources().getString(R.string.gi));
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. It sets no dirty bit, sends no property notification and requests no
     * rebind, so executeBindings never sees a title change.
     */
    public void setTitle(java.lang.String Title) {
        this.title = Title;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x2 is set only by invalidateAll, so registerSkinView runs at the first bind and again
        // after each explicit invalidate.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewExtensionsKt.registerSkinView(rootLayout, true, (RecyclerView.Adapter) null);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
