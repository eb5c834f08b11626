/*
 * Binds a NewsItemViewModel to a layout whose root is itself a single text label. The label's text
 * is not set here. The binding only registers the label through registerSkinView with the item's
 * recycler holder, and redoes this whenever setItem, a field-0 change from the item, or
 * invalidateAll marks the dirty flags.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.base.BaseRecyclerAdapter;
import com.obnonia.bjissue.base.BaseViewHolder;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.dbentity.News;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public class NewsModelBinding extends NewsItemModelBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final MyTextView label;

    public NewsModelBinding(DataBindingComponent bindingComponent, View root) {
        // One binding slot, filled by the root view, which is the label itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NewsModelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.label = (MyTextView) bindings[0];
        // The tag is overwritten with a string resource only after mapBindings has located the
        // view.
        this.label.setTag(label.getResources().getString(R.string.ib));

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so the all-ones starting value becomes the single
            // full-rebind bit before the first pass.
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
        // Only variable id 25 is accepted; other ids return false.
        if (25 == variableId) {
            setItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel item) {
        // Observation slot 0 is moved to the new item, so its notifications reach onFieldChange.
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
        // Field id 0 alone dirties the item; other property ids return false and request no
        // rebind.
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
            // Reading and clearing under the lock means a change made during this pass starts a
            // new pass rather than being dropped.
            this.dirtyFlags = 0;
        }
        BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder> itemRecyclerHolder = null;
        com.obnonia.bjissue.mainhome.model.NewsItemViewModel item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item passes a null holder on to registerSkinView.
                if (item != null) {
                    itemRecyclerHolder = item.getRecyclerHolder();
                }
        }
        // For example, setItem leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so the label is
        // registered again with the new holder.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewExtensionsKt.registerSkinView(this.label, false, itemRecyclerHolder);
        }
    }
    // bit 0: item changed, bit 1: full rebind
    private  long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
