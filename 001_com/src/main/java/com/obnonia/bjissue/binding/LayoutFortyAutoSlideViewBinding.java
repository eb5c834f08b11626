/*
 * Binds an auto-sliding banner layout, passing its container, pager, indicator strip and title
 * view to BannerBinding2. The constructor tags the container and title from string resources.
 * executeBindings registers those two views with the skin system after a full invalidation.
 * setText only stores the text, and no observable fields are tracked, so invalidateAll is what
 * drives the single binding pass.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.viewpager.AutoScrollViewPager;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;

public class LayoutFortyAutoSlideViewBinding extends BannerBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // The two mapped ids fill slots 2 and 3, which the constructor casts to the
        // AutoScrollViewPager and the indicator LinearLayout.
        sViewsWithIds.put(R.id.b0, 2);
        sViewsWithIds.put(R.id.ij, 3);
    }

    public LayoutFortyAutoSlideViewBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private LayoutFortyAutoSlideViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the FrameLayout root and slot 1 is the title view. Local field count 0 means
        // nothing is observed.
        super(bindingComponent, view, 0, (FrameLayout) bindings[0],
                (AutoScrollViewPager) bindings[2], (LinearLayout) bindings[3], (MyTextView) bindings[1]);
        this.container.setTag(this.container.getResources().getString(R.string
                .j_));
        this.titleView.setTag(this.titleView.getResources().getString(R.string
                .g3));
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag consulted. Setting it here is what lets executeBindings
            // register the views.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if(10 == variableId) {
            this.setText((String)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setText(String text) {
        // Stores the text in the inherited field without marking anything dirty or scheduling a
        // rebind.
        this.text = text;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The pager and indicator views are not registered here, only the container and title.
        if ((dirtyFlags & 2L) != 0L) {
            ViewExtensionsKt.registerSkinView(this.container, true, null);
            ViewExtensionsKt.registerSkinView(this.titleView, true, null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch(localFieldId) {
            default:
                result = false;
        }

        return result;
    }
}
