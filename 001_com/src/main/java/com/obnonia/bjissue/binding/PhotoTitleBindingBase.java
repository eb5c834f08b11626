/*
 * Abstract base binding for a photo page: it holds the title, progress bar, photo and root views
 * and the model fields that the subclass setters fill. bindView binds an existing view to layout
 * bo and casts the result, using the default component unless one is given. Only the two
 * visibility flags have abstract setters here, and their getters return the stored values.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ProgressBar;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.photoview.PhotoView;
import com.obnonia.bjissue.web.photo.PhotoPagerAdapter;

public abstract class PhotoTitleBindingBase extends ViewDataBinding {

    // Views
    // ------------------------------------------
    public final MyTextView titleView;
    /**
     * The views are final and assigned once in the constructor from the subclass's bindings array.
     */
    public final ProgressBar progressBar;
    public final PhotoView photoView;
    public final ConstraintLayout rootLayout;

    // Model fields
    // ------------------------------------------
    protected String title;
    /**
     * These flags are written by the subclass setters; the getters below read them back.
     */
    protected boolean contentHidden;
    protected boolean photoVisible;
    protected PhotoPagerAdapter webData;
    protected boolean selected;

    protected PhotoTitleBindingBase(
            DataBindingComponent bindingComponent, View root,
            int localFieldCount, MyTextView titleView, ProgressBar progressBar, PhotoView photoView,
            ConstraintLayout rootLayout
    ) {

        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.photoView = photoView;
        this.rootLayout = rootLayout;
    }

    // DataBinding Methods
    // -----------------------------------------------------------------------------------------------------------------

    public static PhotoTitleBindingBase bindView(View view) {
        // Uses the app-wide default component held by DataBindingUtil.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    public static PhotoTitleBindingBase bindView(View view, DataBindingComponent component) {
        // The cast holds when layout bo's binding class extends this base.
        return (PhotoTitleBindingBase) bind(component, view, R.layout.bo);
    }

    public abstract void setPhotoVisible(boolean showingPhoto);

    public abstract void setContentHidden(boolean contentHidden);

    /**
     * Returns the last stored value without starting a rebind.
     */
    public boolean getPhotoVisible() {
        return photoVisible;
    }

    public boolean getContentHidden() {
        return contentHidden;
    }
}
