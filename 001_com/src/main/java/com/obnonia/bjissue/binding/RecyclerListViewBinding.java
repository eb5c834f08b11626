/*
 * Binds a refreshable recycler list layout that has no observable data. Its only bound work is
 * skin registration for the title and the refresh layout on a full invalidate, bit 0x2. It also
 * runs the empty-view stub's binding once that stub has been inflated.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyRecyclerView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.recycler.RecyclerView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;

public class RecyclerListViewBinding extends RecyclerListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.web_view_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        // Maps an id to slot 5, the ViewStub wrapped in a ViewStubProxy by the constructor.
        sViewsWithIds.put(R.id.fq, 5);
    }

    private long mDirtyFlags;

    public RecyclerListViewBinding(DataBindingComponent bindingComponent, View root) {
        // The array has six slots: the root at 0, the tagged title at 1 and the id-mapped views at
        // 2–5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RecyclerListViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // A localFieldCount of 0 means no observables are registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (MyTextView) bindings[1]
                , (FrameLayout) bindings[2]
                , new ViewStubProxy((ViewStub) bindings[5])
                , (SwipeRefreshLayout) bindings[0]
                , (MyRecyclerView) bindings[4]
                , (FrameLayout) bindings[3]
        );
        this.mDirtyFlags = -1L;

        this.titleText.setTag(titleText.getResources().getString(R.string.gb));

        // Links the proxy to this binding, so a layout inflated from the stub gets a binding tied
        // to this one.
        this.emptyStub.setContainingBinding(this);

        this.refreshLayout.setTag(refreshLayout.getResources().getString(R.string.hq));

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only stored bit is 0x2, the full invalidate, so skin registration repeats after
            // each invalidateAll.
            mDirtyFlags = 0x2L;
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
        // Variable id 2 is the title. Other ids return false.
        if (2 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(String Title) {
        // Stores the title only. No dirty bit is set and executeBindings never reads it.
        this.title = Title;
    }

    @Override
    protected boolean onFieldChange(int id, Object value, int index) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            ViewExtensionsKt.registerSkinView(this.titleText, true, (RecyclerView.Adapter) null);

            ViewExtensionsKt.registerSkinView(this.refreshLayout, true, (RecyclerView.Adapter) null);
        }
        // Once the stub has been inflated, its binding's pending work runs in every pass of this
        // binding.
        if ((emptyStub.getBinding() != null)) {
            executeBindingsOn(emptyStub.getBinding());
        }
    }
}
