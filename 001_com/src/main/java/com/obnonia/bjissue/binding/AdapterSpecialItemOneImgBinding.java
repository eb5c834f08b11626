package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.base.BaseRecyclerAdapter;
import com.obnonia.bjissue.base.BaseViewHolder;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.dbentity.News;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

/**
 * Binds a root layout and one image to a NewsItemViewModel. Dirty bits: 0x1 means the item was set
 * or changed, and 0x2 means a full rebind from invalidateAll(). executeBindings() checks mask 0x3, so either bit rebinds
 * both views.
 */
public class AdapterSpecialItemOneImgBinding extends ImageItemOtherBaseBinding {

    // Included layouts
    // ------------------------------------------
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Both are null, so the bindings array holds only the two tagged views: index 0 is the root
     * layout and index 1 is the image.
     */
    private static final SparseIntArray viewsWithIds = null;

    // Views
    // ------------------------------------------
    private final RelativeLayout rootLayout;

    // Other
    // ------------------------------------------
    private long dirtyFlags = -1L;

    public AdapterSpecialItemOneImgBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    /**
     * Local field count 1 matches the single observed field, id 0, which setItem and the change
     * callback both use.
     */
    private AdapterSpecialItemOneImgBinding(
            android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {

        // Call constructor with root and local field count
        super(bindingComponent, root, 1, (MyImageView) bindings[1]);

        // get views
        rootLayout = (RelativeLayout) bindings[0];

        // Set views tags
        rootLayout.setTag(rootLayout.getResources().getString(R.string.iz));
        image.setTag(image.getResources().getString(R.string.ix));

        // Set root view and invalidate
        setRootTag(root);
        // Runs last, after every view is tagged, and replaces the initial -1L with 0x2.
        invalidateAll();
    }

    // ----------------------------------------------------------------
    // ViewDataBinding Override Methods
    // ----------------------------------------------------------------

    // Marks every binding dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are dropped and only the
            // full-rebind bit remains.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Whether any binding is still pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set; executeBindings() clears all bits at once.
            return (dirtyFlags != 0);
        }
    }

    // Sets a layout variable by its id; 25 is the item
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean value = false;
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
        // Id 0 here must stay in step with case 0 in the change callback below.
        updateRegistration(0, item);
        this.item = item;
        // The item is written before the bit is raised under the lock, so a pass that reads the
        // bit also sees the new item.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    // ----------------------------------------------------------------
    // Views Binding Override Methods
    // ----------------------------------------------------------------

    // Called when an observed local field changes
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((NewsItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(NewsItemViewModel object, int fieldId) {
        // Only field id 0 marks the item dirty; any other id is ignored and reports no change.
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits raised during this pass survive for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declaring
        NewsItemViewModel viewModel = this.item;

        BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder> adapterViewModelItem = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model the adapter stays null, and null is passed to both views.
            if (viewModel != null) {
                // read viewModel.recyclerHolder
                adapterViewModelItem = viewModel.getRecyclerHolder();
            }
        }

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.registerSkinView(this.rootLayout, false, adapterViewModelItem);
            ViewExtensionsKt.registerSkinView(this.image, false, adapterViewModelItem);
        }
    }
}
