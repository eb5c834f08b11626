/*
 * Binds a RelativeLayout root with one PhotoView and loads into it the ImageOptions held by the
 * state field of a PageStateModel. setModel registers the model on slot 1. executeBindings reads
 * getState, registers that ObservableField on slot 0 and passes its current value to
 * ImageUtils.loadImage. A new model, a set on the state field or a full invalidation each raise
 * one of the three bits, and any of them makes the next pass load the image again.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class PhotoItemBinding extends PhotoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings locates both views only by their tags: the root in slot 0 and
     * the PhotoView in slot 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout mRoot;

    public PhotoItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PhotoItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the state field and 1 for the model.
        super(bindingComponent, root, 2
            , (com.obnonia.bjissue.customview.photoview.PhotoView) bindings[1]
            );
        this.photoView.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the full-rebind bit and is part of the 0x7L mask, so the first pass
                // after construction calls loadImage.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
                setModel((com.obnonia.bjissue.mainhome.model.PageStateModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setModel(com.obnonia.bjissue.mainhome.model.PageStateModel Model) {
        // Registering on slot 1 makes a model notification with field id 0 set 0x2L through
        // onChangeModel; a null model unregisters the old one.
        updateRegistration(1, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((android.databinding.ObservableField<com.obnonia.bjissue.utils.ImageOptions>) object, fieldId);
            case 1 :
                return onChangeModel((com.obnonia.bjissue.mainhome.model.PageStateModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(android.databinding.ObservableField<com.obnonia.bjissue.utils.ImageOptions> Info, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModel(com.obnonia.bjissue.mainhome.model.PageStateModel Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: with a model whose state holds options A, a later state.set(B) sets 0x1L; the
        // next pass passes the 0x7L check, reads B and calls loadImage with B.
        com.obnonia.bjissue.mainhome.model.PageStateModel Model = model;
        android.databinding.ObservableField<com.obnonia.bjissue.utils.ImageOptions> Info = null;
        com.obnonia.bjissue.utils.ImageOptions InfoGet = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (Model != null) {
                    // read model.state
                    Info = Model.getState();
                }
                // Re-pointing slot 0 on each pass follows the model if getState returns a
                // different field; with a null model or state, InfoGet stays null and loadImage
                // receives null.
                updateRegistration(0, Info);


                if (Info != null) {
                    // read model.state.get()
                    InfoGet = Info.get();
                }
        }
        // Uses the same mask as the read above, so loadImage runs exactly when the options were
        // just read.
        if ((dirtyFlags & 0x7L) != 0) {

            com.obnonia.bjissue.utils.ImageUtils.loadImage(this.photoView, InfoGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.state
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
