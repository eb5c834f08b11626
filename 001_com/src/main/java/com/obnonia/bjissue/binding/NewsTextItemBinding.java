/*
 * Binds a NewsItemViewModel to a text news row: the image with click handlers, content as title,
 * source as subtitle, divider visibility, and skin registration for the root, title and divider.
 * setItem and item change events OR bit 0x1 into dirtyFlags and request a rebind.
 * executeBindings() takes and clears the bits under the lock and then rebinds every view. There is
 * one observed local field, id 0, holding the item; there is no observable label, unlike the card
 * row binding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.base.BaseRecyclerAdapter;
import com.obnonia.bjissue.base.BaseViewHolder;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.dbentity.News;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;
import com.obnonia.bjissue.utils.ImageUtils;

/**
 * Binds image, title, subtitle and divider to a NewsItemViewModel. Bit 0x1 is an item change and
 * 0x2 a full rebind. executeBindings() treats both the same through mask 0x3, so every view is rebound on
 * either.
 */
public class NewsTextItemBinding extends NewsItemBindingBase {

    // Included layouts
    // ------------------------------------------
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Both tables are null, so mapBindings fills its array only from the root's tagged views.
     */
    private static final SparseIntArray viewsWithIds = null;

    // Views
    // ------------------------------------------
    private final ConstraintLayout rootLayout;

    // Variable Listener for event callbacks
    // ------------------------------------------
    private ItemLongClickListener longClickListener;
    /**
     * Both listeners are created lazily in executeBindings() and reused across rebinds; only the model inside
     * them is swapped.
     */
    private ItemClickListener clickListener;

    // Other
    // ------------------------------------------
    private long dirtyFlags = -1L;

    /**
     * mapBindings returns five slots: index 0 root layout, 1 image, 2 title, 3 subtitle, 4
     * divider.
     */
    public NewsTextItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    /**
     * Local field count 1: the item from setItem is the only observed object.
     */
    private NewsTextItemBinding(
            android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {

        // Call constructor with root and local field count
        super(bindingComponent, root, 1, (MyImageView) bindings[1], (MyTextView) bindings[2],
                (MyTextView) bindings[3], (View) bindings[4]);

        // get views
        imageView.setTag(null);
        // rootLayout is kept only here because the base class has no field for it.
        rootLayout = (ConstraintLayout) bindings[0];
        subtitleView.setTag(null);

        // Set views tags
        rootLayout.setTag(rootLayout.getResources().getString(R.string.ib));
        // titleView, rootLayout and divider get resource-string tags, while imageView and
        // subtitleView have their tags cleared.
        titleView.setTag(titleView.getResources().getString(R.string.h_));
        divider.setTag(divider.getResources().getString(R.string.h1));

        // Set root view and invalidate
        setRootTag(root);
        // Called last, after all view fields are set, so the first pass finds every view; it
        // replaces the initial -1L with 0x2.
        invalidateAll();
    }

    // ----------------------------------------------------------------
    // ViewDataBinding Override Methods
    // ----------------------------------------------------------------

    // Marks every binding dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops a pending 0x1, which is harmless because executeBindings() treats
            // 0x1 and 0x2 the same.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Whether any binding is still pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass clears the bits, and again after any setter or
            // change event.
            return (dirtyFlags != 0);
        }
    }

    // Sets a layout variable by its id; 25 is the item
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean value = false;
        // Any other id returns false, so the caller knows the variable does not belong to this
        // layout.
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
        // Moves the local id 0 observation to the new item, so its change events come back through
        // onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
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
        // Only local id 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeItem((NewsItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(NewsItemViewModel object, int fieldId) {
        // Only fieldId 0 marks the row dirty; other field ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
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
        // Copying and clearing together under the lock keeps any bit raised during this pass for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declaring
        java.lang.String viewModelItemImageUrl = null;
        int contentHidden = 0;
        boolean appearTitle = false;
        com.obnonia.bjissue.dbentity.News viewModelItem = null;
        // Read once so that the whole pass uses one view model.
        NewsItemViewModel viewModel = this.item;
        ItemClickListener itemClickListenerSetModel = null;
        BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder> adapterViewModelItem = null;
        java.lang.String viewModelItemRemark = null;
        java.lang.String viewModelItemTitle = null;
        ItemLongClickListener itemLongClickListenerSetModel = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null viewModel the listeners and texts stay null and appearTitle stays false,
            // so the divider becomes invisible.
            if (viewModel != null) {
                if (longClickListener == null) {
                    longClickListener = new ItemLongClickListener();
                }
                // setModel returns the reused listener here, since the model is not null.
                itemLongClickListenerSetModel = longClickListener.setModel(viewModel);
                // read viewModel.item
                viewModelItem = viewModel.getItem();
                // read viewModel.recyclerHolder
                adapterViewModelItem = viewModel.getRecyclerHolder();
                if (clickListener == null) {
                    clickListener = new ItemClickListener();
                }
                itemClickListenerSetModel = clickListener.setModel(viewModel);
            }
            if (viewModelItem != null) {
                // read viewModel.item.imageUrl
                viewModelItemImageUrl = viewModelItem.getUrl();
                // read viewModel.item.remark
                viewModelItemRemark = viewModelItem.getSource();
                // read viewModel.item.title
                viewModelItemTitle = viewModelItem.getContent();
                // read viewModel.item.isTitle
                appearTitle = viewModelItem.getIsshowline();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (appearTitle) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read viewModel.item.isTitle ? 0 : 4
            contentHidden = appearTitle ? 0 : 4;
        }

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Null listeners (no view model) replace any handlers left from an earlier item.
            this.imageView.setOnLongClickListener(itemLongClickListenerSetModel);
            this.imageView.setOnClickListener(itemClickListenerSetModel);
            ImageUtils.loadImageWithPlaceholder(this.imageView, viewModelItemImageUrl, 1, false
            );

            // Skin registration is repeated on every pass, with false and the adapter taken from
            // the current view model.
            ViewExtensionsKt.registerSkinView(this.rootLayout, false, adapterViewModelItem);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelItemTitle);
            ViewExtensionsKt.registerSkinView(this.titleView, false, adapterViewModelItem);
            // The subtitle shows the item's source, not a separate remark field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelItemRemark);
            this.divider.setVisibility(contentHidden);
            ViewExtensionsKt.registerSkinView(this.divider, false, adapterViewModelItem);
        }
    }

    // ----------------------------------------------------------------
    // Listener Implementation's Classes
    // ----------------------------------------------------------------

    /**
     * OnLongClickListener implementation
     */
    public static class ItemLongClickListener implements View.OnLongClickListener {

        private NewsItemViewModel model;

        public ItemLongClickListener setModel(NewsItemViewModel model) {
            this.model = model;
            // Returning null for a null model lets the view's long-click slot be cleared.
            return model == null ? null : this;
        }

        @Override
        public boolean onLongClick(View view) {
            // The model's result goes back to the framework; true marks the long press as
            // consumed.
            return model.onViewLongClick(view);
        }
    }

    /**
     * OnClickListener implementation
     */
    public static class ItemClickListener implements View.OnClickListener {

        private NewsItemViewModel model;

        public ItemClickListener setModel(NewsItemViewModel model) {
            this.model = model;
            // Same rule as the long-click listener: null in, null out.
            return model == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // A click on the view is passed on to the model's onViewAttached.
            model.onViewAttached(view);
        }
    }
}
