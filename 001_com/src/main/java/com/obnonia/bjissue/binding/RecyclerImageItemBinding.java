/*
 * Binds a CollectListModel item and shows container only while the ObservableBoolean returned by
 * the item's getNoData is true. setItem registers the item in observable slot 1 and schedules a
 * rebind. executeBindings reads getNoData, re-registers that flag in slot 0 and sets the
 * visibility. onFieldChange turns later changes of either object into dirty bits for the next
 * pass.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyRecyclerView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mine.model.CollectListModel;

public class RecyclerImageItemBinding extends RecyclerImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids cl, k9 and k_ go to slots 2, 3 and 4 (recyclerView, icon, label); slots 0 and 1, the
     * root FrameLayout and container, are found by tag.
     */
    private static final SparseIntArray sViewsWithIds;        static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl, 2);
        sViewsWithIds.put(R.id.k9, 3);
        sViewsWithIds.put(R.id.k_, 4);
    }    // views
    private final FrameLayout rootLayout;    // variables
    /**
     * Bit 0x1 means the noData flag changed, 0x2 that the item was set or changed, and 0x4 that
     * invalidateAll ran; the starting value -1 has every bit set.
     */
    private long mDirtyFlags = -1L;

    public RecyclerImageItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RecyclerImageItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the noData flag and 1 for the item.
        super(bindingComponent, root, 2
            , (MyRecyclerView) bindings[2]
            , (LinearLayout) bindings[1]
            , (MyImageView) bindings[3]
            , (MyTextView) bindings[4]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(rootLayout.getResources().getString(R.string.hq));
        // rootLayout and container receive the same string resource as their tag.
        this.container.setTag(container.getResources().getString(R.string.hq));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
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
        if (25 == variableId) {
            setItem((CollectListModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(CollectListModel item) {
        // Registering the item lets the library call onFieldChange with slot 1 when the item
        // reports a change.
        updateRegistration(1, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 25 is the same id setVariable accepts for item.
        notifyPropertyChanged(25);
        super.requestRebind();
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItem((CollectListModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlag(ObservableBoolean Flag, int fieldId) {
        // Only fieldId 0 is handled, which ObservableBoolean uses when its value is set; the call
        // then marks bit 0x1 and returns true, which tells the library to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(CollectListModel item, int fieldId) {
        // Only notifications with fieldId 0, a change of the whole item, mark it dirty; a
        // notifyPropertyChanged for a specific property id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean flagEnabledGet = false;
        ObservableBoolean flagEnabled = null;
        int labelVISIBLEGONE = 0;
        // The item is read once, so the whole pass works on one reference even if setItem runs
        // meanwhile.
        CollectListModel item = this.item;

        if ((dirtyFlags & 0x7L) != 0) {


                if ((dirtyFlags & 0x7L) != 0) {


                    if ((dirtyFlags & 0x7L) != 0) {

                        if(item != null) {
                                // read item.getNoData()
                                flagEnabled = item.getNoData();
                        }
                        // Slot 0 is re-registered on each pass, so the listener follows whatever
                        // flag the current item returns; with a null item the slot gets null.
                        updateRegistration(0, flagEnabled);


                            // read Flag.Enabled.get()
                            flagEnabledGet = flagEnabled != null ? flagEnabled.get() : false;
                        // Bits 0x10 and 0x8 only record the chosen branch in the local copy;
                        // nothing later in this method reads them.
                        if((dirtyFlags & 0x7L) != 0) {
                            if(flagEnabledGet) {
                                    dirtyFlags |= 0x10L;
                            }
                            else {
                                    dirtyFlags |= 0x8L;
                            }
                        }


                            // read Flag.Enabled.get() ? View.VISIBLE : View.GONE
                            labelVISIBLEGONE = flagEnabledGet ? View.VISIBLE : View.GONE;
                    }
                }
            }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a null item gives flagEnabled null, flagEnabledGet false and GONE; an item
            // whose noData flag is true gives VISIBLE.
            this.container.setVisibility(labelVISIBLEGONE);
        }
    }



}
