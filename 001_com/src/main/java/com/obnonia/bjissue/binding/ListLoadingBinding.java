/*
 * Binds a list layout that contains an included loading layout. It forwards invalidation,
 * pending-state checks and binding passes to the included binding, so both refresh together. Its
 * own views only get skin registration on a full invalidate, bit 0x4.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.recycler.RecyclerView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;

public class ListLoadingBinding extends ListRefreshBinding {

    /**
     * Sized for four bindings. The included layout is assigned a slot alongside the views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view in slot 1 contains an include tagged "layout_loading". Its binding goes into
        // slot 2 and is inflated from the given layout resource.
        sIncludes.setIncludes(1, new String[]{"layout_loading"}, new int[]{2}, new int[]{R.layout.d6});
        sViewsWithIds = new SparseIntArray();
        // Maps the list id to slot 3, which the constructor casts to the ListView.
        sViewsWithIds.put(R.id.leader_list, 3);
    }

    private long mDirtyFlags;

    public ListLoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 gives the included loading binding its listener slot, id 0.
        super(bindingComponent, root, 1, (ListView) bindings[3],
            (ConstraintLayout) bindings[1], (LoadingStateBinding) bindings[2]
            , (SwipeRefreshLayout) bindings[0]
        );
        this.mDirtyFlags = -1L;

        this.contentLayout.setTag(null);

        this.listView.setTag(listView.getResources().getString(R.string.hq));

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }

        // Invalidates the included binding too, so its views are also rebound on the next pass.
        loadingBinding.invalidateAll();

        requestRebind();

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work in the included binding as well, so a caller waiting for bindings
        // to settle also waits for the loading layout.
        if (loadingBinding.hasPendingBindings()) {
            return true;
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
        // Stores the title without setting a dirty bit or requesting a rebind. executeBindings
        // here never reads it.
        this.mTitle = Title;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0:

                // Id 0 is the included loading binding. Only a whole-object change, fieldId 0,
                // sets bit 0x1.
                return onChangeLoading((LoadingStateBinding) object, fieldId);

        }

        return false;
    }


    private boolean onChangeLoading(LoadingStateBinding Loading, int fieldId) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // Registers the list for skinning only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewExtensionsKt.registerSkinView(this.listView, true, (RecyclerView.Adapter) null);
        }
        // Runs the included binding's pending work in the same pass, after this binding's own
        // views.
        executeBindingsOn(loadingBinding);

    }
}
