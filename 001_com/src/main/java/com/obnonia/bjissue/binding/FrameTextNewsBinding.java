/*
 * Binds a NewsItemViewModel to a frame holding a constraint layout with a text view and an image.
 * The news content fills the text, the news URL is loaded into the image, and the frame, layout
 * and text view are passed to registerSkinView with the item's recycler holder. setItem or a
 * field-0 notice sets 0x1 and invalidateAll sets 0x2; executeBindings clears both under the lock
 * and then acts on either bit.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.R;

public class FrameTextNewsBinding extends ImageNewsFrameBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.FrameLayout frameRoot;
    private final android.support.constraint.ConstraintLayout layoutRoot;
    private final com.obnonia.bjissue.customview.MyTextView textView;

    public FrameTextNewsBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // Array order read by the private constructor: 0 frame, 1 constraint layout, 2 text view,
        // 3 image.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }


    private FrameTextNewsBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Index 3 becomes the inherited image field; localFieldCount is 1 for the single observed
        // item.
        super(bindingComponent, view, 1
                , (com.obnonia.bjissue.customview.MyImageView) bindings[3]
        );
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(frameRoot.getResources().getString(R.string.iz));
        this.layoutRoot = (android.support.constraint.ConstraintLayout) bindings[1];
        this.layoutRoot.setTag(layoutRoot.getResources().getString(R.string.j0));
        this.textView = (com.obnonia.bjissue.customview.MyTextView) bindings[2];
        this.textView.setTag(textView.getResources().getString(R.string.h_));
        // The image's tag is cleared, while the three other bound views get resource-string tags.
        this.image.setTag(null);
        setRootTag(view);
        // Marks a full rebind so the first pass runs even if setItem is never called.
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
            // Pending means any bit is set, so a binding that is still awaiting its first pass
            // reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false without side effects for any id other than 25.
        if (25 == variableId) {
            setItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item) {
        // Order matters: the listener is moved to the new item first, and then the field, the
        // dirty bit, the property notice and the rebind request follow.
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
                // Only field 0 is ever registered, so any other local field id returns false.
                return onChangeItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets 0x1; other field ids return false and schedule nothing.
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

        java.lang.String itemItemUrl = null;
        java.lang.String newsItemContent = null;
        com.obnonia.bjissue.dbentity.News newsItemGetItem = null;
        com.obnonia.bjissue.base.BaseRecyclerAdapter<com.obnonia.bjissue.dbentity.News, com.obnonia.bjissue.mainhome.model.NewsItemViewModel, com.obnonia.bjissue.base.BaseViewHolder> itemRecyclerHolder = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The entity and holder are read only from a non-null item, and the entity's
                // fields only from a non-null entity.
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
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.layoutRoot, false, itemRecyclerHolder);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, newsItemContent);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.textView, false, itemRecyclerHolder);
            // The URL may be null here; it is still handed to loadImageWithPlaceholder with the
            // fixed arguments 1 and false.
            com.obnonia.bjissue.utils.ImageUtils.loadImageWithPlaceholder(this.image, itemItemUrl, 1, false);
        }
    }
    // dirty flag: 0x1L = item changed, 0x2L = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
