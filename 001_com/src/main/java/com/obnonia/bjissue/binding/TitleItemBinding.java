/*
 * Binds a NewsItemViewModel to a title row: the item's content becomes the title text, and its
 * show-line flag decides whether the line view is visible or invisible. Setters and the item's
 * change callbacks OR bit 0x1 into dirtyFlags, invalidateAll sets 0x2, and executeBindings clears
 * the flags and reapplies every view whenever either bit is present. On each such pass the root
 * layout and all three child views are registered with the skin helper using the item's recycler
 * holder.
 */
package com.obnonia.bjissue.binding;

import android.view.View;

import com.obnonia.bjissue.R;

public class TitleItemBinding extends TextItemBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;

    /**
     * The -1 is overwritten with 0x2 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    private final android.support.constraint.ConstraintLayout rootLayout;
    private final android.view.View lineView;

    /**
     * Maps the 4 views of the inflated layout by index for the private constructor.
     */
    public TitleItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private TitleItemBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Slot 1 becomes the inherited divider and slot 2 the title; local field count 1 covers
        // the observed item.
        super(bindingComponent, root, 1,
                (android.view.View) bindings[1],
                (com.obnonia.bjissue.customview.MyTextView) bindings[2]
        );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Unlike NewsDetailBinding and TabItemBinding, this root layout gets a string resource tag
        // instead of a cleared one.
        this.rootLayout.setTag(rootLayout.getResources().getString(R.string.ib));
        this.lineView = (android.view.View) bindings[3];
        this.lineView.setTag(lineView.getResources().getString(R.string.h1));
        this.divider.setTag(divider.getResources().getString(R.string.il));
        this.titleView.setTag(titleView.getResources().getString(R.string.h_));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the full-refresh bit; because executeBindings tests 0x3 in both branches, it
            // redoes the same work as an item change.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 25 is handled, by setItem; other ids return false.
        switch (variableId) {
            case 25:
                setItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel)variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item) {
        // Registers the new item at local field 0, so its change notifications reach
        // onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object Object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) Object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item, int fieldId) {
        // Field id 0 marks the item dirty; other ids return false and are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass survive for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String newsItemItemContent = null;
        int newsItemItemShowLineVwVISIBLE = 0;
        com.obnonia.bjissue.dbentity.News newsItemItem = null;
        boolean newsItemItemShowLine = false;
        com.obnonia.bjissue.base.BaseRecyclerAdapter<
                com.obnonia.bjissue.dbentity.News,
                com.obnonia.bjissue.mainhome.model.NewsItemViewModel,
                com.obnonia.bjissue.base.BaseViewHolder> newsItemRecyclerHolder = null;

        com.obnonia.bjissue.mainhome.model.NewsItemViewModel newsItemViewModel = item;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no view model or News, content stays null and showline stays false, so the
                // title is cleared and the line becomes invisible.
                if (newsItemViewModel != null) {
                    // read newsItem.item
                    newsItemItem = newsItemViewModel.getItem();
                    // read newsItem.recyclerHolder
                    newsItemRecyclerHolder = newsItemViewModel.getRecyclerHolder();
                }

                if (newsItemItem != null) {
                    // read newsItem.item.content
                    newsItemItemContent = newsItemItem.getContent();
                    // read newsItem.item.showline
                    newsItemItemShowLine = newsItemItem.getIsshowline();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (newsItemItemShowLine) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
                }

                // read (newsItem.item.showline) ? (View.VISIBLE) : (View.INVISIBLE)
                newsItemItemShowLineVwVISIBLE = (newsItemItemShowLine) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view is registered with the current item's recycler holder, which is null when
            // no item is set.
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.rootLayout, false, newsItemRecyclerHolder);
            // INVISIBLE rather than GONE, so the line keeps its layout space when showline is
            // false.
            this.lineView.setVisibility(newsItemItemShowLineVwVISIBLE);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.lineView, false, newsItemRecyclerHolder);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.divider, false, newsItemRecyclerHolder);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, newsItemItemContent);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.titleView, false, newsItemRecyclerHolder);
        }
    }
}
