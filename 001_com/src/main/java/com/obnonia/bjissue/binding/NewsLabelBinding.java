/*
 * Binds a NewsItemViewModel to a label row made of a root layout, a text label and a divider.
 * setItem, or a field-0 change from the item, marks bit 0 and requests a rebind. executeBindings
 * then takes and clears the flags and puts the News content into the label. It also registers the
 * root and divider with the item's recycler holder through registerSkinView.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.base.BaseRecyclerAdapter;
import com.obnonia.bjissue.base.BaseViewHolder;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.dbentity.News;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public class NewsLabelBinding extends NewsLabelBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout root;
    private final View divider;

    public NewsLabelBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped into slots 0 to 2: the root, the label and the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NewsLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (MyTextView) bindings[1]
        );
        // The label's tag is cleared while the root and divider get string resources, all after
        // mapBindings has already found the views.
        this.label.setTag(null);

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(this.root.getResources().getString(R.string.ib));

        this.divider = (View) bindings[2];
        this.divider.setTag(divider.getResources().getString(R.string.h1));

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits, including the all-ones starting value, with the
            // full-rebind bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 25 is consumed; any other id returns false without touching the
        // binding.
        if (25 == variableId) {
            setItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel item) {
        // Moves observation slot 0 to the new item, so its change notifications arrive in
        // onFieldChange.
        this.updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        // Only field id 0 dirties the item; other property ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder> itemRecyclerHolder = null;
        com.obnonia.bjissue.mainhome.model.NewsItemViewModel item = this.item;
        java.lang.String itemItemEditor = null;
        com.obnonia.bjissue.dbentity.News itemItem = null;

        // Either flag bit rebuilds everything. For example, a null item leaves both the text and
        // the recycler holder null, so the label is cleared and the views are registered with a
        // null holder.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    itemItem = item.getItem();
                    itemRecyclerHolder = item.getRecyclerHolder();
                }

                if (itemItem != null) {
                    itemItemEditor = itemItem.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.label, itemItemEditor);
            ViewExtensionsKt.registerSkinView(this.root, false, itemRecyclerHolder);
            ViewExtensionsKt.registerSkinView(this.divider, false, itemRecyclerHolder);
        }
    }
    // bit 0: item changed, bit 1: full rebind
    private  long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
