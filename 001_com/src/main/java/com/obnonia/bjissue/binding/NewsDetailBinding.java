/*
 * Binds one NewsItemViewModel to a detail row layout. The title shows the news cindex, the summary
 * shows its content, the date view shows a resource prefix plus ctotal, and the icon is shown only
 * when cmore is "1". Setters and observer callbacks only OR bits into dirtyFlags and request a
 * rebind; executeBindings later snapshots and clears those bits and pushes values to the views.
 * Bit 0x1 means the item changed and 0x2 means everything is invalid, so only a full invalidation
 * also reapplies the fake-bold styling.
 */
package com.obnonia.bjissue.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.R;

public class NewsDetailBinding extends TextImageBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x2 before any binding
     * pass reads it.
     */
    private long dirtyFlags = -1;
    private final LinearLayout container;
    private final android.support.constraint.ConstraintLayout badgeLayout;
    private final android.view.View divider1;
    private final android.view.View divider2;
    private final android.view.View divider3;
    private final android.view.View lineBottom;

    /**
     * Collects the 10 views of the inflated layout into an array by index and hands it to the
     * private constructor, which pulls each view out by its slot.
     */
    public NewsDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private NewsDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // Passes local field count 1 because only the item is observed; slots 5 to 8 become the
        // inherited title, icon, summary and date views.
        super(bindingComponent, root, 1,
                (com.obnonia.bjissue.customview.MyTextView) bindings[5],
                (com.obnonia.bjissue.customview.MyImageView) bindings[8],
                (com.obnonia.bjissue.customview.MyTextView) bindings[7],
                (com.obnonia.bjissue.customview.MyTextView) bindings[6]
        );
        // Tags each bound view with a string resource; the title and date views share the same
        // one.
        this.titleView.setTag(titleView.getResources().getString(R.string.h_));
        this.iconView.setTag(iconView.getResources().getString(R.string.g8));
        this.summaryView.setTag(summaryView.getResources().getString(R.string.j2));
        this.dateView.setTag(dateView.getResources().getString(R.string.h_));
        this.container = (LinearLayout) bindings[0];
        // The container's tag is cleared, not set to a resource string like the other views.
        this.container.setTag(null);
        this.divider1 = (android.view.View) bindings[1];
        this.divider1.setTag(divider1.getResources().getString(R.string.h1));
        this.divider2 = (android.view.View) bindings[2];
        this.divider2.setTag(divider2.getResources().getString(R.string.iz));
        this.divider3 = (android.view.View) bindings[3];
        this.divider3.setTag(divider3.getResources().getString(R.string.h1));
        this.badgeLayout = (android.support.constraint.ConstraintLayout) bindings[4];
        this.badgeLayout.setTag(badgeLayout.getResources().getString(R.string.ib));
        this.lineBottom = (android.view.View) bindings[9];
        this.lineBottom.setTag(lineBottom.getResources().getString(R.string.h1));
        // Runs only after every view field is assigned, since invalidateAll schedules the first
        // binding pass, which touches all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses assignment, not OR, so any pending item bit is folded into the full-refresh bit
            // 0x2, which the 0x3 checks in executeBindings still cover.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the item bit from an observer callback, counts as pending
            // work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 25 is accepted and routed to setItem; any other id leaves the binding
        // untouched and returns false, so the caller knows it was not consumed.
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
        // Moves the observer at local field 0 to the new item, so that item's change notifications
        // reach onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            // Setting bit 0x1 under the lock before requestRebind guarantees that the scheduled
            // pass sees the new item.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object Object, int fieldId) {
        // Local field 0 is the only observed field, the item registered in setItem; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) Object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item, int fieldId) {
        // Only field id 0 marks the item dirty; other field ids return false, so no rebind is
        // requested for them.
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
        // Snapshot and clear under the lock, so a setter running during this pass re-marks its bit
        // for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String newsItemItemContent = null;
        java.lang.String newsItemItemSummary = null;
        java.lang.String newsItemItemCindex = null;
        java.lang.String newsItemItemTotal = null;
        java.lang.String newsItemItemTag = null;
        com.obnonia.bjissue.dbentity.News newsItemItem = null;
        com.obnonia.bjissue.base.BaseRecyclerAdapter<
                com.obnonia.bjissue.dbentity.News,
                com.obnonia.bjissue.mainhome.model.NewsItemViewModel,
                com.obnonia.bjissue.base.BaseViewHolder> newsItemRecyclerHolder = null;
        boolean stringEqual;
        int stringEqualVwVISIBLEVwGONE = 0;

        // Reads the item once into a local, so the whole pass works on one reference even if
        // setItem runs meanwhile.
        com.obnonia.bjissue.mainhome.model.NewsItemViewModel newsItemViewModel = item;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model or a null News leaves every string null, so the texts are
                // cleared and the icon is hidden.
                if (newsItemViewModel != null) {
                    // read newsItem.item
                    newsItemItem = newsItemViewModel.getItem();
                    // read newsItem.recyclerHolder
                    newsItemRecyclerHolder = newsItemViewModel.getRecyclerHolder();
                }

                if (newsItemItem != null) {
                    // read newsItem.item.content
                    newsItemItemContent = newsItemItem.getContent();
                    // read newsItem.item.cindex
                    newsItemItemCindex = newsItemItem.getCindex();
                    // read newsItem.item.cmore
                    newsItemItemTag = newsItemItem.getCmore();
                    // read newsItem.item.ctotal
                    newsItemItemTotal = newsItemItem.getCtotal();
                }

                // read ("1").equals(newsItem.item.cmore)
                stringEqual = TextUtils.equals("1", newsItemItemTag);
                // Java concatenation turns a null total into the text "null", so with no item the
                // date view shows the prefix followed by "null"; with ctotal "12" it shows the
                // prefix followed by "12".
                newsItemItemSummary = dateView.getResources().getString(R.string.fp) + newsItemItemTotal;
                if ((dirtyFlags & 0x3L) != 0) {
                    if (stringEqual) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
                }

                // read ("1").equals(newsItem.item.cmore) ? (View.VISIBLE) : (View.GONE)
                stringEqualVwVISIBLEVwGONE = (stringEqual) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Fake-bold styling runs only on a full invalidation, such as the constructor's, and not
        // when only the item changes.
        if ((dirtyFlags & 0x2L) != 0) {

            com.obnonia.bjissue.extensions.ViewExtensionsKt.setFakeBoldText(this.titleView, true);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.setFakeBoldText(this.summaryView, true);
        }
        // On an item change or full refresh, every text and the icon visibility are set, and each
        // view except the container is passed to registerSkinView with the item's recycler holder,
        // which is null when no item is set.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, newsItemItemCindex);
                com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.titleView, false, newsItemRecyclerHolder);
            // TextUtils.equals treats a null cmore as unequal to "1", so the icon is GONE and
            // frees its layout space unless cmore is exactly "1".
            this.iconView.setVisibility(stringEqualVwVISIBLEVwGONE);
                com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.iconView, false, newsItemRecyclerHolder);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, newsItemItemContent);
                com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.summaryView, false, newsItemRecyclerHolder);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, newsItemItemSummary);
                com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.dateView, false, newsItemRecyclerHolder);
                com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.divider1, false, newsItemRecyclerHolder);
                com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.divider2, false, newsItemRecyclerHolder);
                com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.divider3, false, newsItemRecyclerHolder);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.badgeLayout, false, newsItemRecyclerHolder);
                com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.lineBottom, false, newsItemRecyclerHolder);
        }
    }
}
