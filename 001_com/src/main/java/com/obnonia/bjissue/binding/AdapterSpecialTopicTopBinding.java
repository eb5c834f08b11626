/*
 * Binds a news item view model to a topic row: an image, a cover image, title, time and source
 * texts, a separator line and an included label layout whose own binding is driven from here. The
 * setters mark dirty bits and request a rebind. executeBindings reads the item's news once, then
 * sets the texts, visibilities, image and click listeners, hands the same model to the label
 * binding and runs that child's bindings. invalidateAll and hasPendingBindings also reach into the
 * child, so this binding stays pending while the label still is.
 */
package com.obnonia.bjissue.binding;

import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public class AdapterSpecialTopicTopBinding extends NewsImageItemAltBaseBinding {

    /**
     * There are nine binding slots. The included label layout is placed inside the view at index
     * 6, and its binding is stored at index 8.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes =
            new android.databinding.ViewDataBinding.IncludedLayouts(9);
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(6, new String[]{"layout_item_label"}, new int[]{8},
                new int[]{R.layout.d5});
        viewsWithIds = null;
    }

    /**
     * Both listener fields are created on the first bind and then reused, pointed at each new item
     * through their setItem.
     */
    private NewsLongClickListener longClickListener;
    private NewsClickListener clickListener;
    /**
     * Every bit is set until invalidateAll narrows the flags to 0x2. Bit 0x1 marks a new or
     * changed item.
     */
    private long dirtyFlags = -1;
    private final android.support.constraint.ConstraintLayout rootLayout;
    private final com.obnonia.bjissue.customview.MyImageView coverImage;
    private final com.obnonia.bjissue.binding.BaseHomeItemBinding labelItem;

    public AdapterSpecialTopicTopBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private AdapterSpecialTopicTopBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 1,
                (com.obnonia.bjissue.customview.MyImageView) bindings[2],
                (com.obnonia.bjissue.customview.MyTextView) bindings[1],
                (com.obnonia.bjissue.customview.MyTextView) bindings[4],
                (com.obnonia.bjissue.customview.MyTextView) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (android.view.View) bindings[7]
        );
        // Each view here gets either a null tag or a string resource tag. bindings[3] (the cover
        // image) and bindings[8] (the label binding) are kept in this class rather than passed to
        // the base constructor.
        this.image.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(rootLayout.getResources().getString(R.string.ib));
        this.coverImage = (com.obnonia.bjissue.customview.MyImageView) bindings[3];
        this.coverImage.setTag(null);
        this.labelItem = (com.obnonia.bjissue.binding.BaseHomeItemBinding) bindings[8];
        // Makes this binding the label's container. The child still has to be given its item and
        // executed explicitly in executeBindings.
        setContainedBinding(this.labelItem);
        this.titleView.setTag(titleView.getResources().getString(R.string.h_));
        this.timeView.setTag(null);
        this.sourceView.setTag(null);
        this.container.setTag(null);
        this.lineView.setTag(lineView.getResources().getString(R.string.h1));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also redraws the label.
        labelItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the label keeps this binding pending, even when its own flags
        // are clear.
        if (labelItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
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
        // Watches the item under local field id 0, so its notifications arrive at onFieldChange as
        // bit 0x1.
        updateRegistration(0, Item);
        this.newsItem = Item;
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
        // Copies and clears the flags under the lock. Changes that arrive while the views are
        // being written set new bits and schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String newsItemItemContent = null;
        NewsLongClickListener newsItemLongClickListener = null;
        com.obnonia.bjissue.dbentity.News newsItemItem = null;
        NewsClickListener newsItemClickListener = null;
        java.lang.String newsItemItemSource = null;
        int coverImageVisibility = 0;
        java.lang.String newsItemUrl = null;
        int newsItemItemItemLayoutType = 0;
        java.lang.String newsItemItemTime = null;
        boolean newsItemItemShowLabel = false;
        com.obnonia.bjissue.base.BaseRecyclerAdapter<
                com.obnonia.bjissue.dbentity.News,
                com.obnonia.bjissue.mainhome.model.NewsItemViewModel,
                com.obnonia.bjissue.base.BaseViewHolder> newsItemRecyclerHolder = null;
        int newsItemShowLabelVwVISIBLE = 0;
        boolean newsItemItemThumbnailVisibilityVwVISIBLE1;

        com.obnonia.bjissue.mainhome.model.NewsItemViewModel newsItemViewModel = newsItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every local keeps its default: listeners and texts are null,
                // itemType is 0 and showline is false. The row is then cleared, the cover image is
                // hidden and the line is made invisible.
                if (newsItemViewModel != null) {
                    // read newsItem::onViewLongClick
                    newsItemLongClickListener = (((longClickListener == null) ? (longClickListener = new NewsLongClickListener()) : longClickListener).setItem(newsItemViewModel));
                    // read newsItem.item
                    newsItemItem = newsItemViewModel.getItem();
                    // read newsItem.recyclerHolder
                    newsItemRecyclerHolder = newsItemViewModel.getRecyclerHolder();
                    // read newsItem::onViewAttached
                    newsItemClickListener = (((clickListener == null) ? (clickListener = new NewsClickListener()) : clickListener).setItem(newsItemViewModel));
                }

                if (newsItemItem != null) {
                    // read newsItem.item.content
                    newsItemItemContent = newsItemItem.getContent();
                    // read newsItem.item.url
                    newsItemUrl = newsItemItem.getUrl();
                    // read newsItem.item.source
                    newsItemItemSource = newsItemItem.getSource();
                    // read newsItem.item.itemType
                    newsItemItemItemLayoutType = newsItemItem.getItemType();
                    // read newsItem.item.time
                    newsItemItemTime = newsItemItem.getTime();
                    // read newsItem.item.showline
                    newsItemItemShowLabel = newsItemItem.getIsshowline();
                }
                // The bits 0x20/0x10 and 0x8/0x4 only go into the local copy, recording which
                // branch each visibility choice took. They are never written back to
                // this.dirtyFlags.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (newsItemItemShowLabel) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // read (newsItem.item.itemType) == (3)
                newsItemItemThumbnailVisibilityVwVISIBLE1 = (newsItemItemItemLayoutType) == (3);
                // read (newsItem.item.showline) ? (View.VISIBLE) : (View.INVISIBLE)
                newsItemShowLabelVwVISIBLE = (newsItemItemShowLabel) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                // Example: itemType 3 makes the cover image VISIBLE, and any other value,
                // including 0 for a missing item, makes it GONE. showline false sets the line to
                // INVISIBLE, which keeps its space, rather than GONE.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (newsItemItemThumbnailVisibilityVwVISIBLE1) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
                }

                // read (newsItem.item.itemType) == (3) ? (View.VISIBLE) : (View.GONE)
                coverImageVisibility = (newsItemItemThumbnailVisibilityVwVISIBLE1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // All view writes share the 0x3 test, so any change rewrites every field of the row.
        if ((dirtyFlags & 0x3L) != 0) {

            this.image.setOnClickListener(newsItemClickListener);
            this.image.setOnLongClickListener(newsItemLongClickListener);
            // Loads the news url into the image; with no news the url is null.
            com.obnonia.bjissue.utils.ImageUtils.loadImageWithPlaceholder(this.image, newsItemUrl, 3, false);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.rootLayout, false, newsItemRecyclerHolder);
            this.coverImage.setVisibility(coverImageVisibility);
            // Passes the same model down to the label binding. The label's views change only when
            // executeBindingsOn below runs it.
            this.labelItem.setItem(newsItemViewModel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, newsItemItemContent);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.titleView, false, newsItemRecyclerHolder);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, newsItemItemTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sourceView, newsItemItemSource);
            this.lineView.setVisibility(newsItemShowLabelVwVISIBLE);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.lineView, false, newsItemRecyclerHolder);
        }
        // This runs outside the dirty test, so the label's own pending changes are applied on
        // every pass of this binding.
        executeBindingsOn(labelItem);
    }

    /**
     * Click adapter that forwards a click on the image to the model's onViewAttached, with the
     * clicked view as the argument.
     */
    public static class NewsClickListener implements android.view.View.OnClickListener{
        private NewsItemViewModel item;

        public NewsClickListener setItem(NewsItemViewModel item) {
            this.item = item;
            // Returning null for a null item lets the caller clear the view's listener in the same
            // assignment, so the view never holds this listener while item is null.
            return (item == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            item.onViewAttached(arg0);
        }
    }

    /**
     * Long-click adapter that returns the model's onViewLongClick result as it is. Android treats
     * true as a consumed long press.
     */
    public static class NewsLongClickListener implements android.view.View.OnLongClickListener{
        private NewsItemViewModel item;

        public NewsLongClickListener setItem(NewsItemViewModel item) {
            this.item = item;
            return (item == null) ? null : this;
        }

        @Override
        public boolean onLongClick(android.view.View arg0) {
            return item.onViewLongClick(arg0);
        }
    }
}
