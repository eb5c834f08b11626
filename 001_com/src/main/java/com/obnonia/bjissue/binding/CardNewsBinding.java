/*
 * Binds one NewsItemViewModel to a card layout: the news URL feeds the image loader, the content
 * fills the text view, and the frame, linear layout and text view are passed to registerSkinView
 * with the item's recycler holder. setItem and field-0 notices from the item set bit 0x1 of
 * mDirtyFlags, and invalidateAll sets 0x2. requestRebind leads to executeBindings, which takes and
 * clears those flags under the instance lock before updating any view.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.R;

public class CardNewsBinding extends CardBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings places the view with id R.id.p8 at index 4, which the constructor casts to the
     * CardView given to the base class.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.p8, 4);
    }

    private final android.widget.FrameLayout frameRoot;
    private final android.widget.LinearLayout linearRoot;
    private final com.obnonia.bjissue.customview.MyImageView imageView;
    private final com.obnonia.bjissue.customview.MyTextView textView;

    public CardNewsBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // Collects 5 views into the array the private constructor reads: 0 frame, 1 linear layout,
        // 2 image, 3 text, 4 card.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }


    private CardNewsBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (android.support.v7.widget.CardView) bindings[4]
        );
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        // The bound views' tags are replaced with resource strings once mapBindings has found
        // them; the image view's tag is cleared to null.
        this.frameRoot.setTag(frameRoot.getResources().getString(R.string.iz));
        this.linearRoot = (android.widget.LinearLayout) bindings[1];
        this.linearRoot.setTag(linearRoot.getResources().getString(R.string.j0));
        this.imageView = (com.obnonia.bjissue.customview.MyImageView) bindings[2];
        this.imageView.setTag(null);
        this.textView = (com.obnonia.bjissue.customview.MyTextView) bindings[3];
        this.textView.setTag(textView.getResources().getString(R.string.h_));
        setRootTag(view);
        // Starts with a full-rebind request, so the first pass fills every view even before any
        // item is set, passing a null URL and null content.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending 0x1; that does no harm because 0x2
            // alone already passes the 0x3 mask in executeBindings.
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
        // Moves the change listener from the old item to this one at local field 0 before the
        // field is replaced.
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
            // Snapshot and clear under the lock, so a flag set while the views are updating
            // survives in the field and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item = this.item;

        java.lang.String itemItemUrl = null;
        java.lang.String newsItemContent = null;
        com.obnonia.bjissue.dbentity.News newsItemGetItem = null;
        com.obnonia.bjissue.base.BaseRecyclerAdapter<com.obnonia.bjissue.dbentity.News, com.obnonia.bjissue.mainhome.model.NewsItemViewModel, com.obnonia.bjissue.base.BaseViewHolder> itemRecyclerHolder = null;

        // Both bits pass this mask: after setItem, 0x1 & 0x3 = 0x1; after invalidateAll, 0x2 & 0x3
        // = 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the entity and holder null, and a null entity leaves the URL
                // and content null; these nulls still reach the views below.
                if (Item != null) {
                    // read Item.item
                    newsItemGetItem = Item.getItem();
                    // read Item.recyclerHolder
                    itemRecyclerHolder = Item.getRecyclerHolder();
                }


                if (newsItemGetItem != null) {
                    // read Item.item.url
                    itemItemUrl = newsItemGetItem.getUrl();
                    // read Item.item.content
                    newsItemContent = newsItemGetItem.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.frameRoot, false, itemRecyclerHolder);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.linearRoot, false, itemRecyclerHolder);
            com.obnonia.bjissue.utils.ImageUtils.loadImageWithPlaceholder(this.imageView, itemItemUrl, 1, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, newsItemContent);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.textView, false, itemRecyclerHolder);
        }
    }
    // dirty flag: 0x1L = item changed, 0x2L = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
