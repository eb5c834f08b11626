package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.photoview.PhotoView;
import com.obnonia.bjissue.web.photo.PhotoPagerAdapter;

/**
 * Binds only visibility. Bit 0x2 is contentHidden, 0x4 is photoVisible and 0x20 is a full rebind.
 * executeBindings() masks 0x22 and 0x24, so one setter touches only its own views, while invalidateAll() touches all of
 * them.
 */
public class PhotoTitleBinding extends PhotoTitleBindingBase {

    // Included layouts
    // ------------------------------------------
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Both are null, so the bindings indices are 0 rootLayout, 1 photoView, 2 progressBar and 3
     * titleView.
     */
    private static final SparseIntArray viewsWithIds = null;

    // Other
    // ------------------------------------------
    private long dirtyFlags = -1L;

    public PhotoTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private PhotoTitleBinding(
            android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {

        // Local field count 0: nothing is observed, which matches the change callback always
        // returning false.
        super(bindingComponent, root, 0, (MyTextView) bindings[3],
                (ProgressBar) bindings[2], (PhotoView) bindings[1], (ConstraintLayout) bindings[0]
        );

        // get views
        titleView.setTag(null);
        progressBar.setTag(null);
        photoView.setTag(null);
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns and drops pending bits; both masks in executeBindings() include 0x20, so every view
            // rebinds.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // Whether any binding is still pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    // Model Methods
    // -----------------------------------------------------------------------------------------------------------------

    public void setTitle(String title) {
        // Only stored: no dirty bit is raised, and executeBindings() never reads title, webData or selected.
        this.title = title;
    }

    @Override
    public void setContentHidden(boolean contentHidden) {
        this.contentHidden = contentHidden;
        // The field is written before the bit is raised under the lock, so the next pass reads
        // this value.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setPhotoVisible(boolean showingPhoto) {
        this.photoVisible = showingPhoto;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setWebData(PhotoPagerAdapter webData) {
        this.webData = webData;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    // No observable local fields
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Sets a layout variable by its id
    @Override
    public boolean setVariable(int variableId, Object variable) {

        // field declaring
        boolean value = false;

        // get variable
        // ------------------------------------------
        if (16 == variableId) {
            setTitle((String) variable);
            value = true;
        } else if (27 == variableId) {
            // Unboxing a null variable throws NullPointerException; ids 27, 7 and 24 all expect a
            // non-null Boolean.
            setContentHidden((Boolean) variable);
            value = true;
        } else if (7 == variableId) {
            setPhotoVisible((Boolean) variable);
            value = true;
        } else if (26 == variableId) {
            setWebData((PhotoPagerAdapter) variable);
            value = true;
        } else if (24 == variableId) {
            setSelected((Boolean) variable);
            value = true;
        }
        return value;
    }

    // Executing Binding Method
    // -----------------------------------------------------------------------------------------------------------------

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits raised meanwhile wait for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // field declaring
        boolean contentHidden = this.contentHidden;
        boolean showingPhoto = this.photoVisible;

        int titleViewVisible = 0;
        int photoViewVisible = 0;
        if ((dirtyFlags & 0x22L) != 0) {
            if ((dirtyFlags & 0x22L) != 0) {
                if (contentHidden) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read contentHidden ? View.VISIBLE : View.GONE
            titleViewVisible = contentHidden ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                if (showingPhoto) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // read showingPhoto ? View.VISIBLE : View.GONE
            photoViewVisible = showingPhoto ? View.VISIBLE : View.GONE;
        }

        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {
            // Title and progress bar share one visibility: contentHidden true shows both, and
            // false sets both GONE.
            this.titleView.setVisibility(titleViewVisible);
            this.progressBar.setVisibility(titleViewVisible);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // photoVisible true shows the photo view; false sets it GONE.
            this.photoView.setVisibility(photoViewVisible);
        }
    }
}
