/*
 * Binds a tab row to a NewsItemViewModel and a separate selected flag: the item's content
 * configures the tab layout, and the selected flag shows or hides the background view. Bit 0x1
 * tracks item changes, 0x2 tracks selection changes and 0x4 a full invalidation. executeBindings
 * tests 0x5 for item work and 0x6 for selection work, so setting one variable does not redo the
 * other's updates. Only the item is observed for change notifications; selected takes effect only
 * when it is set again.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.databinding.AdapterSpecialCategoryItemBinding;

public class TabItemBinding extends AdapterSpecialCategoryItemBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = null;
    }

    /**
     * Replaced by 0x4 in the constructor's invalidateAll before it is read.
     */
    private long dirtyFlags = -1;
    private final android.support.constraint.ConstraintLayout rootLayout;
    private final android.view.View divider5;

    /**
     * Maps the 5 views of the inflated layout into an index array for the private constructor.
     */
    public TabItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private TabItemBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // Slot 4 becomes the background, slot 2 the tab layout and slot 1 the divider; local field
        // count 1 covers the observed item.
        super(bindingComponent, root, 1,
                (android.view.View) bindings[4],
                (com.obnonia.bjissue.customview.MyTabLayout) bindings[2],
                (android.view.View) bindings[1]
        );
        this.background.setTag(background.getResources().getString(R.string.h1));
        this.tabLayout.setTag(tabLayout.getResources().getString(R.string.gi));
        this.divider.setTag(divider.getResources().getString(R.string.h1));
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root layout's tag is cleared, while the other views get string resource tags.
        this.rootLayout.setTag(null);
        this.divider5 = (android.view.View) bindings[3];
        this.divider5.setTag(divider5.getResources().getString(R.string.ij));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x4, which both the 0x5 and 0x6 masks include, so the next pass redoes
            // the item, selection and tab-skin work.
            dirtyFlags = 0x4L;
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
        // Id 23 routes to setSelected and 25 to setItem, and any other id returns false; a value
        // of the wrong type fails its cast with ClassCastException.
        switch (variableId) {
            case 23:
                setSelected((java.lang.Boolean)variable);
                break;
            case 25:
                setItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel)variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setSelected(java.lang.Boolean Selected) {
        // Stored without observer registration, so the background changes only when this setter is
        // called again.
        this.selected = Selected;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item) {
        // Only the item is registered, at local field 0, so its change notifications reach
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
        // Field id 0 re-marks the item bit; other ids are ignored and return false.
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
        // Snapshot and clear under the lock, so bits set during this pass survive for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Starts as false, and safeUnbox turns a null selected into false, which hides the
        // background.
        java.lang.Boolean selectedBoolean = false;
        java.lang.String newsItemItemContent = null;
        com.obnonia.bjissue.dbentity.News newsItemItem = null;
        com.obnonia.bjissue.base.BaseRecyclerAdapter<
                com.obnonia.bjissue.dbentity.News,
                com.obnonia.bjissue.mainhome.model.NewsItemViewModel,
                com.obnonia.bjissue.base.BaseViewHolder> newsItemRecyclerHolder = null;

        com.obnonia.bjissue.mainhome.model.NewsItemViewModel newsItemViewModel = item;

        int backgroundVISIBLEINVISIBLE = 0;

        // For example, setSelected(true) sets 0x2; since 0x2 & 0x6 is nonzero the background
        // becomes VISIBLE, while 0x2 & 0x5 is zero so the tab layout and skin registrations are
        // left alone.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read ViewDataBinding.safeUnbox(selected)
                    selectedBoolean = ViewDataBinding.safeUnbox(selected);

                    if ((dirtyFlags & 0x6L) != 0) {
                        if (selectedBoolean) {
                                dirtyFlags |= 0x10L;
                        } else {
                                dirtyFlags |= 0x8L;
                        }
                    }

                    // read selected ? (View.VISIBLE) : (View.GONE)
                    if(selectedBoolean){
                        backgroundVISIBLEINVISIBLE = View.VISIBLE;
                    }else {
                        // The unselected case uses GONE, so the background takes no layout space.
                        backgroundVISIBLEINVISIBLE = View.GONE;
                    }
        }

            // A null view model or News leaves content and the recycler holder null, and both are
            // passed on as they are.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (newsItemViewModel != null) {
                        // read newsItem.item
                        newsItemItem = newsItemViewModel.getItem();
                        // read newsItem.recyclerHolder
                        newsItemRecyclerHolder = newsItemViewModel.getRecyclerHolder();
                    }

                    if (newsItemItem != null) {
                        // read newsItem.item.content
                        newsItemItemContent = newsItemItem.getContent();
                    }

            }
        if ((dirtyFlags & 0x6L) != 0) {

                this.background.setVisibility(backgroundVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.background, false, newsItemRecyclerHolder);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.setupTabLayout(this.tabLayout, newsItemItemContent);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.divider, false, newsItemRecyclerHolder);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.divider5, false, newsItemRecyclerHolder);
        }
        // The tab layout is registered with true and no adapter only on a full invalidation, so
        // item or selection changes never repeat it.
        if ((dirtyFlags & 0x4L) != 0) {

            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.tabLayout, true, (com.obnonia.bjissue.customview.recycler.RecyclerView.Adapter) null);
        }
    }
}
