/*
 * Binds a FrameLayout root holding a ScrollView and three MyImageView children, all four found by
 * id and placed in array slots 1 to 4. The private constructor passes those slots to
 * ScrollImagesBinding and keeps slot 0 as the root container. A title is accepted under variable
 * id 18 and stored without raising a dirty bit. No observable slots are used, so onFieldChange
 * always returns false.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;

public class ImageGalleryBinding extends ScrollImagesBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.d9, 1);
        sViewsWithIds.put(R.id.d_, 2);
        sViewsWithIds.put(R.id.e6, 3);
        // Slots 2, 3 and 4 become imageLeft, imageRight and imageCenter, in that order, through
        // the superclass constructor.
        sViewsWithIds.put(R.id.e8, 4);
    }
    // views
    private final android.widget.FrameLayout mContainer;

    public ImageGalleryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the tagged root at 0 plus the four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImageGalleryBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[1]
            , (com.obnonia.bjissue.customview.MyImageView) bindings[2]
            , (com.obnonia.bjissue.customview.MyImageView) bindings[3]
            , (com.obnonia.bjissue.customview.MyImageView) bindings[4]
            );
        this.mContainer = (android.widget.FrameLayout) bindings[0];
        this.mContainer.setTag(null);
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
            if (18 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setTitle(java.lang.String Title) {
        // Only stores the value; executeBindings just clears pending flags, so setting the title
        // changes no view.
        this.title = Title;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
