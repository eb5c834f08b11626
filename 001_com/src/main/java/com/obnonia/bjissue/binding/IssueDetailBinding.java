/*
 * Binds a LinearLayout page whose loading, error and refresh layouts are shown or hidden from
 * three ObservableBoolean fields of a WebPageModel. setModel registers the model on observable
 * slot 3 and schedules a rebind. executeBindings then reads getShowContent, getShowNetworkError
 * and getShowEmpty, and registers each on slots 0 to 2 so that later set calls raise bits 0x1L,
 * 0x2L and 0x4L; it maps each value to VISIBLE or GONE. Each view is touched only when a bit it
 * depends on is pending, and bit 0x10L from invalidateAll reaches every branch. A click on
 * loadingLayout is forwarded to the model through a reused ClickHandler.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;

public class IssueDetailBinding extends SwipeRefreshListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cr, 4);
        // Slots 4 and 5 are found by id, slots 1 to 3 are tagged views and slot 0 is the tagged
        // root, which gives the array size of 6.
        sViewsWithIds.put(R.id.lu, 5);
    }
    // views
    private final android.widget.LinearLayout mRoot;
    // variables
    private ClickHandler mClickHandler;

    public IssueDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IssueDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 to 2 for the three ObservableBoolean fields and 3 for the model
        // itself, matching the cases in onFieldChange. The superclass takes array slots 4, 3, 2, 5
        // and 1 in that order.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.obnonia.bjissue.customview.MyRecyclerView) bindings[5]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[1]
            );
        this.loadingLayout.setTag(null);
        this.errorLayout.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // The root's tag is replaced with a string resource instead of being cleared like the
        // other three views.
        this.mRoot.setTag(mRoot.getResources().getString(R.string.hq));
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No variable owns bit 0x10L, and every mask in executeBindings includes it, so a
                // full invalidation refreshes all four view properties.
                mDirtyFlags = 0x10L;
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
                setModel((com.obnonia.bjissue.web.model.WebPageModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setModel(com.obnonia.bjissue.web.model.WebPageModel Model) {
        // Registering on slot 3 means a later change notification from the model with field id 0
        // goes through onChangeModel and sets 0x8L; passing null unregisters the previous model.
        updateRegistration(3, Model);
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that variable 25 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(25);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIsError((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIsEmpty((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModel((com.obnonia.bjissue.web.model.WebPageModel) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the ObservableBoolean returned by getShowContent; only field id 0 marks bit
     * 0x1L and returns true.
     */
    private boolean onChangeIsLoading(android.databinding.ObservableBoolean IsLoading, int fieldId) {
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
    private boolean onChangeIsError(android.databinding.ObservableBoolean IsError, int fieldId) {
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
    private boolean onChangeIsEmpty(android.databinding.ObservableBoolean IsEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModel(com.obnonia.bjissue.web.model.WebPageModel Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean IsLoading = false;
        android.databinding.ObservableBoolean IsLoadingGet = null;
        android.databinding.ObservableBoolean IsEmptyGet = null;
        android.databinding.ObservableBoolean IsErrorGet = null;
        android.view.View.OnClickListener modelOnViewAttachedViewAndroidViewViewOnClickListener = null;
        boolean IsError = false;
        int modelIsLoadingViewVISIBLEViewGONE = 0;
        boolean IsEmpty = false;
        int modelIsErrorViewVISIBLEViewGONE = 0;
        int modelIsEmptyViewVISIBLEViewGONE = 0;
        // The model is read once into a local, so every branch in this pass sees the same object
        // even if setModel runs meanwhile.
        com.obnonia.bjissue.web.model.WebPageModel Model = viewModel;

        // 0x1fL covers the three field bits, the model bit and the full-rebind bit; when none is
        // set, nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19L combines 0x10L, 0x8L and 0x1L: a full rebind, a new model or a change on the
            // loading field all require reading it again.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (Model != null) {
                        // read model.isLoading
                        IsLoadingGet = Model.getShowContent();
                    }
                    // Moves slot 0's listener to whatever object the model now returns; with a
                    // null model the slot is cleared and IsLoading stays false, which gives GONE.
                    updateRegistration(0, IsLoadingGet);


                    if (IsLoadingGet != null) {
                        // read model.isLoading.get()
                        IsLoading = IsLoadingGet.get();
                    }


                    // The bits set here go only into the local copy; they record which side of the
                    // ternary was taken and are not written back to mDirtyFlags.
                    if((dirtyFlags & 0x19L) != 0) {
                        if(IsLoading) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read model.isLoading.get() ? View.VISIBLE : View.GONE
                        modelIsLoadingViewVISIBLEViewGONE = ((IsLoading) ? (View.VISIBLE) : (View.GONE));
            }

            // The click listener depends only on the model object, so field changes alone (bits
            // 0x1L to 0x4L) leave it untouched; with a null model it stays null.
            if ((dirtyFlags & 0x18L) != 0 && Model != null) {



                    // read (model) -> model.onViewAttached(View)
                    modelOnViewAttachedViewAndroidViewViewOnClickListener = (((mClickHandler == null) ? (mClickHandler = new ClickHandler()) : mClickHandler).withModel(Model));
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                    if (Model != null) {
                        // read model.isError
                        IsErrorGet = Model.getShowNetworkError();
                    }
                    // Slot 1 follows getShowNetworkError in the same way that slot 0 follows
                    // getShowContent.
                    updateRegistration(1, IsErrorGet);


                    if (IsErrorGet != null) {
                        // read model.isError.get()
                        IsError = IsErrorGet.get();
                    }


                    if((dirtyFlags & 0x1aL) != 0) {
                        if(IsError) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read model.isError.get() ? View.VISIBLE : View.GONE
                        modelIsErrorViewVISIBLEViewGONE = ((IsError) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x1cL) != 0) {

                    if (Model != null) {
                        // read model.isEmpty
                        IsEmptyGet = Model.getShowEmpty();
                    }
                    // Slot 2 follows getShowEmpty, and a null field leaves IsEmpty false, which
                    // gives GONE.
                    updateRegistration(2, IsEmptyGet);


                    if (IsEmptyGet != null) {
                        // read model.isEmpty.get()
                        IsEmpty = IsEmptyGet.get();
                    }


                    if((dirtyFlags & 0x1cL) != 0) {
                        if(IsEmpty) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read model.isEmpty.get() ? View.VISIBLE : View.GONE
                        modelIsEmptyViewVISIBLEViewGONE = ((IsEmpty) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Example: after setModel with a non-null model the flags hold 0x8L, so all four blocks
        // below run. After only getShowNetworkError().set(true) they hold 0x2L, so only the 0x1aL
        // block runs and loadingLayout is set to VISIBLE.
        if ((dirtyFlags & 0x18L) != 0) {

            // A null listener, which is what a null model produces, removes any previous click
            // listener.
            this.loadingLayout.setOnClickListener(modelOnViewAttachedViewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.loadingLayout.setVisibility(modelIsErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.errorLayout.setVisibility(modelIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.refreshLayout.setVisibility(modelIsLoadingViewVISIBLEViewGONE);
        }
    }
    /**
     * Holds the model for the click. One instance is created lazily in executeBindings and reused,
     * and withModel swaps its model on each pass.
     */
    public static class ClickHandler implements android.view.View.OnClickListener{
        private com.obnonia.bjissue.web.model.WebPageModel model;
        public ClickHandler withModel(com.obnonia.bjissue.web.model.WebPageModel model){
            this.model = model;
            // Returns null for a null model, so setOnClickListener clears the listener instead of
            // keeping one whose onClick would dereference null.
            return this.model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onViewAttached.
            this.model.onViewAttached(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isLoading
        flag 1 (0x2L): model.isError
        flag 2 (0x4L): model.isEmpty
        flag 3 (0x8L): model
        flag 4 (0x10L): null
        flag 5 (0x20L): model.isEmpty.get() is false
        flag 6 (0x40L): model.isEmpty.get() is true
        flag 7 (0x80L): model.isLoading.get() is false
        flag 8 (0x100L): model.isLoading.get() is true
        flag 9 (0x200L): model.isError.get() is false
        flag 10 (0x400L): model.isError.get() is true
    flag mapping end*/
}
