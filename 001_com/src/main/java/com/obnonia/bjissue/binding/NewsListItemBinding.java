/*
 * Binds a NewsItemViewModel and its observable label to a news card row: texts, image,
 * type-dependent icon and container visibility, click handlers and skin registration. Setters and
 * change callbacks only OR a bit into dirtyFlags (0x1 label, 0x2 item, 0x4 full rebind) and then
 * request a rebind. executeBindings() later takes and clears those bits and updates only the views
 * whose mask matches. The item is observed under local id 1 from setItem, and the label under id 0
 * from executeBindings() itself, so the label being watched is always the one from the view model
 * bound most recently.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.base.BaseRecyclerAdapter;
import com.obnonia.bjissue.base.BaseViewHolder;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.VerticalLineView;
import com.obnonia.bjissue.customview.recycler.RecyclerView;
import com.obnonia.bjissue.dbentity.News;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;
import com.obnonia.bjissue.utils.ImageUtils;

public class NewsListItemBinding extends NewsCardBindingBase {

    // Included layouts
    // ------------------------------------------
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Both tables are null, so mapBindings gets no included layouts and no id-only views, and
     * fills its array from the root's tagged views alone.
     */
    private static final SparseIntArray viewsWithIds = null;

    // Views
    // ------------------------------------------
    private final LinearLayout footerLayout;
    private final MyImageView videoIcon;
    private final MyImageView playIcon;
    private final VerticalLineView separatorLine;
    private final RelativeLayout tagLayout;

    // Variable Listener for event callbacks
    // ------------------------------------------
    private ListItemLongClickListener longClickListener;
    private ListItemClickListener clickListener;

    // Other
    // ------------------------------------------
    private long dirtyFlags = -1L;

    /**
     * mapBindings returns a 13-slot array; the private constructor below casts each slot by index
     * into the base fields and the private views.
     */
    public NewsListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }

    /**
     * Local field count 2: id 0 is the view model's label, used in executeBindings(), and id 1 is the item from
     * setItem.
     */
    private NewsListItemBinding(
            android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {

        // Call constructor with root and local field count
        super(bindingComponent, root, 2, (VerticalLineView) bindings[4], (MyImageView) bindings[8],
                (MyTextView) bindings[2], (RelativeLayout) bindings[7],
                (MyTextView) bindings[9], (MyTextView) bindings[3], (MyTextView) bindings[12],
                (View) bindings[1]
        );

        // get views
        avatarView.setTag(null);
        container.setTag(null);
        sourceView.setTag(null);
        // footerLayout, separatorLine and tagLayout are kept only here because the base class has
        // no fields for them.
        footerLayout = (LinearLayout) bindings[0];
        videoIcon = (MyImageView) bindings[10];
        videoIcon.setTag(null);
        playIcon = (MyImageView) bindings[11];
        playIcon.setTag(null);
        separatorLine = (VerticalLineView) bindings[5];
        tagLayout = (RelativeLayout) bindings[6];

        // Set views tags
        lineView.setTag(lineView.getResources().getString(R.string.g9));
        // The tags here replace the binding tags with resource strings; avatarView, container,
        // sourceView and the icons instead have their tags cleared to null.
        titleView.setTag(titleView.getResources().getString(R.string.gb));
        timeView.setTag(timeView.getResources().getString(R.string.gd));
        countView.setTag(countView.getResources().getString(R.string.h_));
        footerLayout.setTag(footerLayout.getResources().getString(R.string.hq));
        // separatorLine gets the same tag string as lineView.
        separatorLine.setTag(separatorLine.getResources().getString(R.string.g9));
        tagLayout.setTag(tagLayout.getResources().getString(R.string.ib));
        divider.setTag(divider.getResources().getString(R.string.h1));

        // Set root view and invalidate
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first pass (bit 0x4) finds all
        // views in place; it also overwrites the initial -1L value of dirtyFlags.
        invalidateAll();
    }

    // ----------------------------------------------------------------
    // ViewDataBinding Override Methods
    // ----------------------------------------------------------------

    // Marks every binding dirty and requests a rebind
    @Override
    public void invalidateAll() {
        // Every access to dirtyFlags locks on this, so a bit set by a setter cannot be lost
        // between the read and the clear in executeBindings().
        synchronized (this) {
            // This assigns, so only the full-rebind bit stays; it falls inside all three masks in
            // executeBindings().
            dirtyFlags = 0x4L;
        }
        // The rebind is requested outside the lock; the views update later, when executeBindings()
        // runs.
        requestRebind();
    }

    // Whether any binding is still pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    // Sets a layout variable by its id; 25 is the item
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean value = false;
        // Any other id returns false, which tells the caller that the variable does not belong to
        // this layout.
        if (25 == variableId) {
            setItem((NewsItemViewModel) variable);
            value = true;
        }
        return value;
    }

    // ----------------------------------------------------------------
    // Set Model Method
    // ----------------------------------------------------------------

    /**
     * Set item
     */
    public void setItem(NewsItemViewModel item) {
        // Moves the local id 1 observation to the new item, so change events from it reach
        // onFieldChange with id 1; the old item is no longer watched.
        updateRegistration(1, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Reports variable 25 as changed to the binding's own observers before the rebind is
        // scheduled.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    // ----------------------------------------------------------------
    // Views Binding Override Methods
    // ----------------------------------------------------------------

    // Called when an observed local field changes
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 is the label registered in
        // executeBindings(), 1 is the item from setItem; other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeItem((NewsItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> object, int fieldId) {
        // Only an event with fieldId 0 sets bit 0x1 and returns true; any other field id returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(NewsItemViewModel object, int fieldId) {
        // The same rule as for the label, but it raises bit 0x2, so the item-derived values are
        // recomputed on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // ----------------------------------------------------------------
    // Executing Binding Method
    // ----------------------------------------------------------------

    /**
     * Executing binding
     */
    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step; anything raised while this pass runs
        // stays set for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declaring
        java.lang.String viewModelTitle = null;
        boolean appearTitle = false;
        int itemType = 0;
        com.obnonia.bjissue.dbentity.News viewModelItem = null;
        // The model is read once, so the whole pass works on one view model even if setItem runs
        // meanwhile.
        NewsItemViewModel viewModel = this.item;
        ListItemClickListener itemClickListenerSetModel = null;
        BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder> adapterViewModelItem = null;
        java.lang.String viewModelItemCommentCount = null;
        android.databinding.ObservableField<java.lang.String> viewModelLabel = null;
        java.lang.String viewModelItemTitle = null;
        java.lang.String countText = null;
        ListItemLongClickListener itemLongClickListenerSetModel = null;
        java.lang.String viewModelItemImageUrl = null;

        int dividerVisibility = 0;
        int playIconVisibility = 0;
        int videoIconVisibility = 0;
        int containerVisibility = 0;
        int countVisibility = 0;
        // A label-only change (0x1) enters this block but skips the inner 0x6 block, so only the
        // label is re-read and only titleView changes.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // With a null viewModel every local keeps its default: listeners stay null,
                // itemType is 0 (so container is GONE), and count and visibility values follow
                // from a null count.
                if (viewModel != null) {
                    if (longClickListener == null) {
                        longClickListener = new ListItemLongClickListener();
                    }
                    // The listener object is created once and reused; only the model inside it is
                    // replaced on each pass.
                    itemLongClickListenerSetModel = longClickListener.setModel(viewModel);
                    // read viewModel.item
                    viewModelItem = viewModel.getItem();
                    // read viewModel.recyclerHolder
                    adapterViewModelItem = viewModel.getRecyclerHolder();
                    if (clickListener == null) {
                        clickListener = new ListItemClickListener();
                    }
                    itemClickListenerSetModel = clickListener.setModel(viewModel);
                }
                if (viewModelItem != null) {
                    // read viewModel.item.title
                    viewModelItemTitle = viewModelItem.getContent();
                    // read viewModel.item.imageUrl
                    viewModelItemImageUrl = viewModelItem.getUrl();
                    // read viewModel.item.itemType
                    itemType = viewModelItem.getItemType();
                    // read viewModel.item.commentCount
                    viewModelItemCommentCount = viewModelItem.getImgcount();
                    // read viewModel.item.isTitle
                    appearTitle = viewModelItem.getIsshowline();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (appearTitle) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // Example: itemType 3 makes videoIcon VISIBLE, playIcon GONE and container
                // VISIBLE; itemType 0 hides container and both icons.
                boolean isPlayType = itemType == 4;
                boolean isVideoType = itemType == 3;
                boolean isPlainType = itemType == 0;

                // read viewModel.item.commentCount + suffix
                countText = viewModelItemCommentCount + sourceView.getResources().getString(R.string.e5);
                // countText is the raw count followed by the e5 string, for example "12" plus that
                // suffix. A null or non-decimal count is treated as 0.
                int commentCount = 0;
                try {
                    commentCount = Integer.parseInt(viewModelItemCommentCount);
                } catch (NumberFormatException e) {
                    commentCount = 0;
                }

                // read viewModel.item.isTitle ? View.VISIBLE : View.GONE
                dividerVisibility = appearTitle ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (isPlayType) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (isVideoType) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (isPlainType) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                playIconVisibility = isPlayType ? View.VISIBLE : View.GONE;
                videoIconVisibility = isVideoType ? View.VISIBLE : View.GONE;
                containerVisibility = isPlainType ? View.GONE : View.VISIBLE;

                // Example: a count of "5" parses to 5, which is more than 3, so sourceView is
                // VISIBLE; "3" or an unparsable value gives GONE.
                boolean showCount = commentCount > 3;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (showCount) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                countVisibility = showCount ? View.VISIBLE : View.GONE;
            }
            if (viewModel != null) {
                // read viewModel.label
                viewModelLabel = viewModel.getLabel();
            }

            // observe viewModel.label
            updateRegistration(0, viewModelLabel);
            // The registration above follows the current label, so a new view model's label is
            // watched from the first pass on; a null label leaves titleView with null text.
            if (viewModelLabel != null) {
                // read viewModel.label.get()
                viewModelTitle = viewModelLabel.get();
            }
        }

        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full rebind (0x4): these five views are registered with true and no
            // adapter, and an item change alone does not repeat it.
            RecyclerView.Adapter noAdapter = (RecyclerView.Adapter) null;
            ViewExtensionsKt.registerSkinView(this.lineView, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.titleView, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.timeView, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.countView, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.separatorLine, true, noAdapter);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // When viewModel is null both listeners are null, which removes any handlers set by an
            // earlier item.
            this.avatarView.setOnClickListener(itemClickListenerSetModel);
            this.avatarView.setOnLongClickListener(itemLongClickListenerSetModel);
            ImageUtils.loadImageWithPlaceholder(this.avatarView, viewModelItemImageUrl, 1,
                    false);
            this.container.setVisibility(containerVisibility);
            // sourceView gets countText, countView gets the item content, and titleView (below)
            // gets the label text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sourceView, countText);
            this.sourceView.setVisibility(countVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countView, viewModelItemTitle);
            // footerLayout, tagLayout and divider are registered with false and the view model's
            // adapter again on each item change, because the adapter comes from the view model.
            ViewExtensionsKt.registerSkinView(this.footerLayout, false, adapterViewModelItem);
            this.videoIcon.setVisibility(videoIconVisibility);
            this.playIcon.setVisibility(playIconVisibility);
            ViewExtensionsKt.registerSkinView(this.tagLayout, false, adapterViewModelItem);
            this.divider.setVisibility(dividerVisibility);
            ViewExtensionsKt.registerSkinView(this.divider, false, adapterViewModelItem);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // titleView is updated on any of the three bits, including a label-only change.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
    }

    // ----------------------------------------------------------------
    // Listener Implementation's Classes
    // ----------------------------------------------------------------

    /**
     * OnLongClickListener implementation
     */
    public static class ListItemLongClickListener implements View.OnLongClickListener {

        private NewsItemViewModel model;

        public ListItemLongClickListener setModel(NewsItemViewModel model) {
            this.model = model;
            // Returning null rather than this lets a missing model clear the view's long-click
            // slot instead of installing a listener.
            return model == null ? null : this;
        }

        @Override
        public boolean onLongClick(View view) {
            // The model's result is returned to the framework; true marks the long press as
            // consumed.
            return model.onViewLongClick(view);
        }
    }

    /**
     * OnClickListener implementation
     */
    public static class ListItemClickListener implements View.OnClickListener {

        private NewsItemViewModel model;

        public ListItemClickListener setModel(NewsItemViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // A click on the view is passed on to the model's onViewAttached with that view.
            model.onViewAttached(view);
        }
    }
}
