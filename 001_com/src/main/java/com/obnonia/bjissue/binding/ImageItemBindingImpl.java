/*
 * Binds a MineHeadViewModel's avatar bitmap to one image view. setItem, or setVariable with id 25,
 * stores the item and sets a dirty bit. The framework then runs executeBindings, which snapshots
 * and clears the bits, looks up the item's bitmap ObservableField and registers it, so later set()
 * calls mark the binding dirty again. It then hands the bitmap to ImageUtils.showBitmap. The dirty
 * bits are shared state guarded by synchronizing on this.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.mainhome.model.MineHeadViewModel;
import com.obnonia.bjissue.utils.ImageUtils;

public class ImageItemBindingImpl extends ImageItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    /**
     * Bits: 0x1 bitmap field changed, 0x2 item replaced or notified, 0x4 full invalidation; the
     * constructor's invalidateAll replaces the -1 start value with 0x4.
     */
    private long dirtyFlags = -1L;

    public ImageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns two views, the root LinearLayout at index 0 and the image at index
        // 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of tracked observables: local field 0 is the bitmap field and local
        // field 1 is the item.
        super(bindingComponent, root, 2
                , (com.obnonia.bjissue.customview.MyImageView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setItem((MineHeadViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(MineHeadViewModel item) {
        // Registering the item as local field 1 lets a whole-object notification from it set 0x2
        // through onItemChanged.
        updateRegistration(1, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onImageChanged((ObservableField<Bitmap>) obj, fieldId);
            case 1:
                return onItemChanged((MineHeadViewModel) obj, fieldId);
        }
        return false;
    }
    private boolean onImageChanged(ObservableField<Bitmap> observable, int fieldId) {
        // Only a whole-object change (field id 0) sets a bit; any other property id returns false
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChanged(MineHeadViewModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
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
        MineHeadViewModel item = this.item;
        android.databinding.ObservableField<android.graphics.Bitmap> itemImageField = null;
        android.graphics.Bitmap itemImage = null;

        // Every bit lies in 0x7, so any pending change reloads the bitmap; a null item or a null
        // field leaves itemImage null for showBitmap.
        if (((dirtyFlags & 0x7L) != 0)) {

                        itemImageField = (item != null) ? item.getAvatarBitmap() : null;
                        // Re-registering local field 0 on each pass ties it to the current item's
                        // field, so a replaced item's field stops triggering rebinds.
                        updateRegistration(0, itemImageField);

                if (itemImageField != null) {
                    itemImage = itemImageField.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ImageUtils.showBitmap(this.image, itemImage);
        }
    }
}
