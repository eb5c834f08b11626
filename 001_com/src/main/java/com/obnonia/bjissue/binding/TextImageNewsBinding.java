/*
 * Binds a NewsItemViewModel to a constraint layout with a title text view and an image. The news
 * content fills the title view, and the layout, title view and image are passed to
 * registerSkinView with the item's recycler holder; no image URL is read or loaded. A new item or
 * a field-0 notice sets 0x1 and invalidateAll sets 0x2; executeBindings clears both under the lock
 * first and then applies the item whenever either bit was set.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.R;

public class TextImageNewsBinding extends ImageNewsBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.support.constraint.ConstraintLayout layoutRoot;
    private final com.obnonia.bjissue.customview.MyTextView titleView;

    public TextImageNewsBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // Array order: 0 constraint layout, 1 image handed to ImageNewsBaseBinding, 2 title view;
        // no id map is needed.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }


    private TextImageNewsBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (com.obnonia.bjissue.customview.MyImageView) bindings[1]
        );
        this.layoutRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(layoutRoot.getResources().getString(R.string.iz));
        this.titleView = (com.obnonia.bjissue.customview.MyTextView) bindings[2];
        this.titleView.setTag(titleView.getResources().getString(R.string.h_));
        // All three bound views receive resource-string tags, the image through the inherited
        // field set by the base constructor.
        this.image.setTag(image.getResources().getString(R.string.hi));
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 makes sure the first executeBindings passes the 0x3 mask even with a
            // null item.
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
        // Unknown variable ids are rejected with false, so the caller can tell that this layout
        // does not declare them.
        if (25 == variableId) {
            setItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item) {
        // Re-registering at local field 0 detaches the previous item's listener, so only the
        // current item's notices mark this binding dirty.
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
            // Field id 0 sets 0x1 and returns true; the rebind itself is left to the data binding
            // framework that called onFieldChange.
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed in one locked step so that a concurrent setItem is
            // not lost.
            mDirtyFlags = 0;
        }
        com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item = this.item;

        java.lang.String newsItemContent = null;
        com.obnonia.bjissue.dbentity.News newsItemGetItem = null;
        com.obnonia.bjissue.base.BaseRecyclerAdapter<com.obnonia.bjissue.dbentity.News, com.obnonia.bjissue.mainhome.model.NewsItemViewModel, com.obnonia.bjissue.base.BaseViewHolder> itemRecyclerHolder = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (Item != null) {
                    // read Item.item
                    newsItemGetItem = Item.getItem();
                    // read Item.recyclerHolder
                    itemRecyclerHolder = Item.getRecyclerHolder();
                }


                // A null entity leaves the content null, and that null is still passed to setText
                // below.
                if (newsItemGetItem != null) {
                    // read Item.item.content
                    newsItemContent = newsItemGetItem.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.layoutRoot, false, itemRecyclerHolder);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, newsItemContent);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.titleView, false, itemRecyclerHolder);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.image, false, itemRecyclerHolder);
        }
    }
    // dirty flag: 0x1L = item changed, 0x2L = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
