/*
 * Binds a NewsItemViewModel to a single text view that is both the root and the only bound view.
 * The news content becomes its text, and the view is passed to registerSkinView with the item's
 * recycler holder; on a full rebind only, setSelectedState is also called with true. setItem and
 * field-0 notices set 0x1, invalidateAll sets 0x2, and executeBindings clears both under the lock
 * before acting.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.R;

public class TextOnlyNewsBinding extends TextBaseBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public TextOnlyNewsBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // One view only: index 0 is the text view passed to TextBaseBinding2.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }


    private TextOnlyNewsBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (com.obnonia.bjissue.customview.MyTextView) bindings[0]
        );
        this.text.setTag(text.getResources().getString(R.string.iz));
        setRootTag(view);
        // The initial 0x2 is what makes the first pass call setSelectedState.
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
            // Reports true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 25; for any other id it returns false without touching the binding.
        if (25 == variableId) {
            setItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item) {
        // Swaps the observed item at local field 0, stores it, marks 0x1, notifies under id 25 and
        // schedules a rebind, in that order.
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
            // Only a field-0 notice marks 0x1; other ids leave the flags unchanged.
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



                // Item properties are read only when 0x1 or 0x2 is set; otherwise the locals stay
                // null, and both later blocks are skipped anyway.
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
        // Full rebind only: 0x2 & 0x2 = 0x2 calls setSelectedState, but after a plain setItem 0x1
        // & 0x2 = 0, so the call is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            com.obnonia.bjissue.extensions.ViewExtensionsKt.setSelectedState(this.text, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on either bit; null content from a missing item or entity is passed on as is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, newsItemContent);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.text, false, itemRecyclerHolder);
        }
    }
    // dirty flag: 0x1L = item changed, 0x2L = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
