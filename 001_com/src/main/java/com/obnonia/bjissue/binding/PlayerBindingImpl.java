/*
 * Builds the player screen binding from its layout and wires up skinning. Views are collected into
 * seventeen slots, two of which are wrapped as ViewStubProxy; several views are retagged with
 * string resources, and the root is tied to this binding. The first pass, triggered by
 * invalidateAll, registers three views with registerSkinView, and every pass also runs the
 * bindings of any stub that has been inflated. The web item can be stored through setVariable, but
 * executeBindings reads no value from it.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;

public class PlayerBindingImpl extends PlayerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 16 come from the id map. Slots 0 to 3 (the content root, the app bar, the
        // private container and the thumbnail) are found through binding tags.
        sViewsWithIds.put(R.id.su, 4);
        sViewsWithIds.put(R.id.sp, 5);
        sViewsWithIds.put(R.id.sq, 6);
        sViewsWithIds.put(R.id.sv, 7);
        sViewsWithIds.put(R.id.sy, 8);
        sViewsWithIds.put(R.id.l5, 9);
        sViewsWithIds.put(R.id.t9, 10);
        sViewsWithIds.put(R.id.t7, 11);
        sViewsWithIds.put(R.id.t4, 12);
        sViewsWithIds.put(R.id.t3, 13);
        sViewsWithIds.put(R.id.t8, 14);
        sViewsWithIds.put(R.id.sb, 15);
        sViewsWithIds.put(R.id.sc, 16);
    }
    // views
    private final android.support.constraint.ConstraintLayout mContainer;
    private long mDirtyFlags = -1L;

    public PlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (com.obnonia.player.media.IjkPlayerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.obnonia.bjissue.customview.MyImageView) bindings[16]
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (com.obnonia.bjissue.customview.MyCoordinatorLayout) bindings[7]
            , (com.obnonia.bjissue.customview.StatusView) bindings[8]
            , (com.obnonia.bjissue.customview.MyImageView) bindings[3]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[13])
            , (android.widget.ProgressBar) bindings[12]
            , (android.view.View) bindings[11]
            , (com.obnonia.bjissue.customview.StatusView) bindings[14]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Kept private; in this class only executeBindings uses it, for skin registration.
        this.mContainer = (android.support.constraint.ConstraintLayout) bindings[2];
        // Replaces the binding tag with a string resource. The app bar and the thumbnail get the
        // same treatment below, each with its own resource string.
        this.mContainer.setTag(mContainer.getResources().getString(R.string.jc)); 
        this.appBar.setTag(appBar.getResources().getString(R.string.jc));
        // Attaching the stub proxies to this binding lets their inflated layouts be bound as
        // children of this one.
        this.errorStub.setContainingBinding(this);
        this.thumbnail.setTag(thumbnail.getResources().getString(R.string.jk)); 
        this.loadingStub.setContainingBinding(this);
        this.contentRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation. It is the only bit tested before skin
                // registration, so that step runs after invalidateAll and not after item changes.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 25 sets the web item; any other id returns false.
        if (25 == variableId) {
            setWebItem((com.obnonia.bjissue.web.model.DefaultModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWebItem(com.obnonia.bjissue.web.model.DefaultModel webItem) {
        // Only stores the item; no dirty bit is set and no rebind is requested.
        this.mItem = webItem;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWebItem((com.obnonia.bjissue.web.model.DefaultModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebItem(com.obnonia.bjissue.web.model.DefaultModel item, int fieldId) {
        // Only property id 0 counts as a change; any other id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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

        // Example: after the constructor's invalidateAll, dirtyFlags is 0x2, so the three views
        // are registered. A later pass with only 0x1 set skips this step.
        if ((dirtyFlags & 0x2L) != 0) {

                    com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.mContainer, true, (com.obnonia.bjissue.customview.recycler.RecyclerView.Adapter) null);
                    com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.appBar, true, (com.obnonia.bjissue.customview.recycler.RecyclerView.Adapter) null);
                    com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.thumbnail, true, (com.obnonia.bjissue.customview.recycler.RecyclerView.Adapter) null);
        }
        // Runs whenever the stub has been inflated, regardless of dirtyFlags, so a nested binding
        // is refreshed as part of this binding's pass.
        if (this.errorStub.getBinding() != null) {
            executeBindingsOn(this.errorStub.getBinding());
        }
        if (this.loadingStub.getBinding() != null) {
            executeBindingsOn(this.loadingStub.getBinding());
        }
    }
}
