/*
 * Shows or hides a card's icon and subtitle according to the ChannelAdapter's edit-mode
 * observable. setAdapter or an edit-mode change sets a dirty bit and requests a rebind.
 * executeBindings takes the bits, re-registers the observable and applies the visibilities, and
 * registers skin views only on a full invalidate. Stored bits are 0x1 for edit mode, 0x2 for the
 * adapter and 0x4 for a full invalidate.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.recycler.RecyclerView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mainhome.adapter.ChannelAdapter;

public class ItemCardStatusBinding extends ItemCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps one view id to slot 4, which the constructor casts to valueText.
        sViewsWithIds.put(R.id.r8, 4);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public ItemCardStatusBinding(DataBindingComponent bindingComponent, View root) {
        // The array has five slots: the root at 0, the tagged views at 1–3 and the id-mapped view
        // at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemCardStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // A localFieldCount of 1 covers the single edit-mode observable, registered as id 0.
        super(bindingComponent, root, 1, (MyImageView) bindings[3],
                (MyTextView) bindings[1], (MyTextView) bindings[2],
                (MyTextView) bindings[4]
        );
        // invalidateAll replaces this with 0x4, which still hits the 0x7 mask, so the first pass
        // binds everything.
        this.mDirtyFlags = -1L;

        this.iconImage.setTag(null);

        this.titleText.setTag(titleText.getResources().getString(R.string.h_));

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.subtitleText.setTag(subtitleText.getResources().getString(R.string.gj));

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 22 is the adapter. Other ids return false.
        if (22 == variableId) {
            setAdapter((ChannelAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(ChannelAdapter Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0:

                return onChangeFlag((ObservableBoolean) object, fieldId);

        }

        return false;
    }


    private boolean onChangeFlag(ObservableBoolean Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;

        }
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        int iconVisibility = 0;
        int subtitleTextVisibility = 0;
        boolean flag = false;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChannelAdapter Item = this.item;
        ObservableBoolean Flag = null;

        // 0x7 covers every stored bit, so any change recomputes both visibilities.
        if ((dirtyFlags & 0x7L) != 0) {

            if (Item != null) {
                Flag = Item.getEditMode();
            }

            // Registering null when there is no adapter or observable drops the previous listener.
            updateRegistration(0, Flag);

            if (Flag != null) {
                flag = Flag.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (flag) {
                    dirtyFlags |= (0x10L | 0x40L);
                } else {
                    dirtyFlags |= (0x8L | 0x20L);
                }
            }

            // In edit mode the subtitle is VISIBLE and the icon is GONE (8). Otherwise the
            // subtitle is GONE and the icon keeps its default 0, VISIBLE.
            subtitleTextVisibility = ((flag) ? (0) : (8));
            if (flag) {
                iconVisibility = 8;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.iconImage.setVisibility(iconVisibility);
            this.subtitleText.setVisibility(subtitleTextVisibility);
        }
        // Runs only on a full invalidate, so the skin views are registered once per invalidateAll
        // and not on every edit-mode toggle.
        if ((dirtyFlags & 0x4L) != 0) {


            ViewExtensionsKt.registerSkinView(this.titleText, true, (RecyclerView.Adapter) null);

            ViewExtensionsKt.registerSkinView(this.subtitleText, true, (RecyclerView.Adapter) null);
        }
    }

}
