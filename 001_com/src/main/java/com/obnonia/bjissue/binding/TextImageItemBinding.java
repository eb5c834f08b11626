/*
 * Binds an item layout with a title and an icon and no observable data. Construction and
 * invalidateAll set the full-invalidate bit 0x2, and the resulting pass only registers the title
 * for skinning. The title variable is stored but never bound to a view.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.recycler.RecyclerView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;

public class TextImageItemBinding extends TextImageBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the icon id to slot 2, which the constructor casts to iconImage.
        sViewsWithIds.put(R.id.my_edit_iv, 2);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags;

    public TextImageItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array has three slots: the root at 0, the tagged title at 1 and the id-mapped icon
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // A localFieldCount of 0 means no observables are registered, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (MyTextView) bindings[1],
                (MyImageView) bindings[2]
        );
        // invalidateAll replaces this with 0x2, so the first pass still runs the skin
        // registration.
        this.mDirtyFlags = -1L;

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.titleText.setTag(titleText.getResources().getString(R.string.i8));

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 10 is the title. Other ids return false.
        if (10 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(String Title) {
        // Stores the title without a dirty bit or a rebind, and executeBindings does not read it.
        this.mTitle = Title;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Skin registration for the title happens only on a full invalidate.
        if ((dirtyFlags & 0x2L) != 0) {


            ViewExtensionsKt.registerSkinView(this.titleText, true, (RecyclerView.Adapter) null);
        }
    }

}
