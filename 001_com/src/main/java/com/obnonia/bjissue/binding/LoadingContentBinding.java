/*
 * Binds one Boolean loading flag to a loading layout: setLoading stores the value and sets dirty
 * bit 0x1, invalidateAll sets 0x2, and executeBindings turns the flag into opposite visibilities
 * for a header and a footer LinearLayout. The five shared views of LoadingStateBinding come from
 * the same mapped array, three of them found through sViewsWithIds. Skin registration of
 * loadContent and contentLayout runs only on a full invalidate, not on every loading change.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.LoadingProgress;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.recycler.RecyclerView;

public class LoadingContentBinding extends LoadingStateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views with these ids carry no binding tag, so mapBindings places them by id at indexes
        // 4, 5 and 6 of the 7-slot array.
        sViewsWithIds.put(R.id.k9, 4);
        sViewsWithIds.put(R.id.k_, 5);
        sViewsWithIds.put(R.id.iq, 6);
    }

    private final LinearLayout headerLayout;
    private final LinearLayout footerLayout;
    private long dirtyFlags = -1L;

    public LoadingContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LoadingContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable slots: loading is a plain Boolean, so onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0
                , (MyTextView) bindings[3], (LoadingProgress) bindings[6], (RelativeLayout) bindings[0], (MyImageView) bindings[4], (MyTextView) bindings[5]);
        // These two views get a string-resource tag after mapping, while the header and footer
        // below get a null tag.
        this.loadContent.setTag(this.loadContent.getResources().getString(R.string.h_));
        this.contentLayout.setTag(this.contentLayout.getResources().getString(R.string.hj));
        this.headerLayout = ((LinearLayout) bindings[1]);
        this.headerLayout.setTag(null);
        this.footerLayout = ((LinearLayout) bindings[2]);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass; with loading still null it hides the header and shows the footer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks the initial binding as pending
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean loading = this.loading;
        int loadingViewVisibleGone = 0;
        int loadingBaseViewGone = 0;
        boolean loadingBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox turns a null Boolean into false. Example: null or false gives header GONE
            // (8) and footer VISIBLE (0); true gives the reverse.
            loadingBoolean = ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 0x3L) != 0) {
                if (loadingBoolean) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }

            if (loadingBoolean) {
                loadingViewVisibleGone = 0;
            } else {
                loadingViewVisibleGone = 8;
            }
            if (loadingBoolean) {
                loadingBaseViewGone = 8;
            } else {
                loadingBaseViewGone = 0;
            }
        }
        // Only bit 0x2 reaches this block, so a later setLoading does not register the views
        // again.
        if ((dirtyFlags & 0x2L) != 0) {

            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.loadContent, true, (RecyclerView.Adapter) null);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.contentLayout, true, (RecyclerView.Adapter) null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.headerLayout.setVisibility(loadingViewVisibleGone);
            this.footerLayout.setVisibility(loadingBaseViewGone);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
