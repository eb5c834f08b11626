/*
 * Binds a NewsItemViewModel to a constraint layout holding an image, an ExpandableTextView and a
 * divider. Only the news content is read from the entity, and it goes to the expandable text; all
 * four views are passed to registerSkinView with the item's recycler holder. A new item or a
 * field-0 notice sets 0x1 and invalidateAll sets 0x2; executeBindings clears both under the
 * instance lock and then acts on either.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.R;

public class ExpandableNewsBinding extends ExpandableTextBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.support.constraint.ConstraintLayout layoutRoot;

    public ExpandableNewsBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // With no id map, the constructor relies on the array order: 0 layout root, 1 divider, 2
        // expandable text, 3 image.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }


    private ExpandableNewsBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Indices 3, 2 and 1 are handed to the base constructor, and the lines below reach them
        // through the inherited imageView, expandableText and divider fields.
        super(bindingComponent, view, 1
                , (com.obnonia.bjissue.customview.MyImageView) bindings[3]
                , (com.obnonia.bjissue.customview.ExpandableTextView) bindings[2]
                , (android.view.View) bindings[1]
        );
        this.imageView.setTag(imageView.getResources().getString(R.string.go));
        this.expandableText.setTag(expandableText.getResources().getString(R.string.h_));
        this.layoutRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(layoutRoot.getResources().getString(R.string.j0));
        this.divider.setTag(divider.getResources().getString(R.string.il));
        setRootTag(view);
        // Requests a full rebind so executeBindings runs once with whatever item is set, which is
        // null at first.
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
            // True while either bit is set, that is after invalidateAll or setItem, until
            // executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 25 leaves the binding untouched and returns false; a wrong-typed value
        // for 25 throws ClassCastException at the cast.
        if (25 == variableId) {
            setItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item) {
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // After marking 0x1, notifies observers of this binding under id 25 and schedules the
        // rebind.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is ever registered, matching the localFieldCount of 1 given
                // to the base constructor.
                return onChangeItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item, int fieldId) {
        switch (fieldId) {
            // A field-0 notice from the item requests a rebind by setting 0x1; other field ids
            // return false.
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
            mDirtyFlags = 0;
        }
        com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item = this.item;

        java.lang.String newsItemContent = null;
        com.obnonia.bjissue.dbentity.News newsItemGetItem = null;
        com.obnonia.bjissue.base.BaseRecyclerAdapter<com.obnonia.bjissue.dbentity.News, com.obnonia.bjissue.mainhome.model.NewsItemViewModel, com.obnonia.bjissue.base.BaseViewHolder> itemRecyclerHolder = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item keeps the entity, holder and content null, so the text is set from
                // null and registerSkinView receives a null holder.
                if (Item != null) {
                    // read Item.item
                    newsItemGetItem = Item.getItem();
                    // read Item.recyclerHolder
                    itemRecyclerHolder = Item.getRecyclerHolder();
                }


                if (newsItemGetItem != null) {
                    // read Item.item.content
                    newsItemContent = newsItemGetItem.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // No image is loaded here; the image view is only passed to registerSkinView.
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.imageView, false, itemRecyclerHolder);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.expandableText, newsItemContent);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.expandableText, false, itemRecyclerHolder);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.layoutRoot, false, itemRecyclerHolder);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.divider, false, itemRecyclerHolder);
        }
    }
    // dirty flag: 0x1L = item changed, 0x2L = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
