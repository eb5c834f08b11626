/*
 * Loads an image into the image view held by SlideshowLayoutBinding from an ImageOptions model.
 * Setting the model marks a dirty bit and requests a rebind; executeBindings then takes and clears
 * the flags under the lock and calls ImageUtils.loadImage when the model bit or the full-rebind
 * bit is set. The title setter only stores the string and schedules no view update.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.databinding.SlideshowLayoutBinding;
import com.obnonia.bjissue.utils.ImageOptions;
import com.obnonia.bjissue.utils.ImageUtils;

public class ImageBinding extends SlideshowLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    /**
     * No id map is given, so both views are found through the layout's binding tags; the two-slot
     * array holds the root at 0 and the image at 1.
     */
    public ImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImageBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MyImageView) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-rebind bit; it falls inside the mask 6 in executeBindings, so the
            // image is loaded on the first pass.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after any
        // setImageOptions call.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean varSet = true;
        // Variable id 9 routes to setTitle and 14 to setImageOptions; any other id returns false.
        if (9 == variableId) {
            setTitle((String) value);
        } else if (14 == variableId) {
            setImageOptions((ImageOptions) value);
        } else {
            varSet = false;
        }
        return varSet;
    }

    @Override
    public void setTitle(String Text) {
        this.text = Text;
    }

    @Override
    public void setImageOptions(ImageOptions Model) {
        this.model = Model;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ImageOptions model;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        model = this.model;
        // Mask 6 covers bit 2 (model set) and bit 4 (full rebind); for example, setImageOptions
        // turns 0 into 2, and 2 & 6 is non-zero, so the image reloads.
        if ((dirtyFlags & 6L) != 0L) {
            ImageUtils.loadImage(this.image, model);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
