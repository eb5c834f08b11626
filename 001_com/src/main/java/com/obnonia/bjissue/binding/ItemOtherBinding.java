/*
 * Binds an "other channel" list item and registers three of its views with the skin system. Views
 * are registered once per full invalidation, not per data change. The image and edit icons come
 * from the id map. The text, root layout and title slots are passed to the inherited
 * ItemRelativeBinding, which also holds rootLayout, titleText and mTitle. No observable fields are
 * tracked, so rebinds happen only through invalidateAll.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;

public class ItemOtherBinding extends ItemRelativeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final RelativeLayout container;
    private final MyTextView titleView;

    static {
        // The two mapped ids take slots 4 and 5 of the six-slot array, which the constructor
        // passes on as the two image views.
        sViewsWithIds.put(R.id.other_channel_img, 4);
        sViewsWithIds.put(R.id.other_edit_iv, 5);
    }

    public ItemOtherBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ItemOtherBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes 0 as the local field count because nothing here is observed. onFieldChange
        // therefore always returns false.
        super(bindingComponent, view, 0, (MyImageView) bindings[4], (RelativeLayout) bindings[1],
                (MyTextView) bindings[2], (MyImageView) bindings[5]);
        this.container = (RelativeLayout) bindings[0];
        // The root container's tag is cleared, while the text views and root layout below get tags
        // from string resources.
        this.container.setTag(null);
        this.titleView = (MyTextView) bindings[3];
        this.titleView.setTag(this.titleView.getResources().getString(R.string.ie));
        this.rootLayout.setTag(this.rootLayout.getResources().getString(R.string.id));
        this.titleText.setTag(this.titleText.getResources().getString(R.string.ie));
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag used, and only this method sets it. Skin registration
            // therefore runs on the first bind and after each full invalidation.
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
        if (10 == variableId) {
            this.setText((String)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setText(String text) {
        // Stores the title in the inherited field. No dirty bit is set and no rebind is requested.
        this.mTitle = text;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 2L) != 0L) {
            // Passes true and a null adapter to registerSkinView for each of the three views, the
            // same arguments used by the other item bindings.
            ViewExtensionsKt.registerSkinView(this.titleView, true, null);
            ViewExtensionsKt.registerSkinView(this.rootLayout, true, null);
            ViewExtensionsKt.registerSkinView(this.titleText, true, null);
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
