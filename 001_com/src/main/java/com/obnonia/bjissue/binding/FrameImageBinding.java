/*
 * Binds a NewsItemViewModel to a frame holding one image. It reads only the item's recycler holder
 * and passes the frame and the image to registerSkinView with it; no news entity, URL or text is
 * read. setItem and field-0 notices set 0x1 and invalidateAll sets 0x2, and executeBindings clears
 * both under the lock before updating.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.R;

public class FrameImageBinding extends ImageItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.FrameLayout frameRoot;

    public FrameImageBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // Index 0 is the frame root and index 1 is the image given to ImageItemBaseBinding; no id
        // map is used.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }


    private FrameImageBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (com.obnonia.bjissue.customview.MyImageView) bindings[1]
        );
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(frameRoot.getResources().getString(R.string.iz));
        // The inherited image field is tagged with a resource string after the base constructor
        // has stored it.
        this.image.setTag(image.getResources().getString(R.string.iy));
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones field-initializer value, which runs after the base
            // constructor returns, with just the full-rebind bit; either value passes the 0x3
            // mask.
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
        if (25 == variableId) {
            setItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item) {
        // Registers the new item at local field 0, replacing any earlier registration, then stores
        // it in the inherited item field.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item, int fieldId) {
        switch (fieldId) {
            // A notice for field id 0 marks the item dirty and returns true; any other field id is
            // ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take-and-clear under the lock keeps a flag raised during the view updates for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item = this.item;

        com.obnonia.bjissue.base.BaseRecyclerAdapter<com.obnonia.bjissue.dbentity.News, com.obnonia.bjissue.mainhome.model.NewsItemViewModel, com.obnonia.bjissue.base.BaseViewHolder> itemRecyclerHolder = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the holder stays null and is still passed to registerSkinView
                // for both views.
                if (Item != null) {
                    // read Item.recyclerHolder
                    itemRecyclerHolder = Item.getRecyclerHolder();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.frameRoot, false, itemRecyclerHolder);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.image, false, itemRecyclerHolder);
        }
    }
    // dirty flag: 0x1L = item changed, 0x2L = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
