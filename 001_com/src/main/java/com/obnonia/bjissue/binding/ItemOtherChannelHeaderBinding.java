/*
 * Binds the header row of the other-channel list: a container, two divider views, a value text
 * view and a title text view. Each view gets a tag from a string resource in the constructor. All
 * five are registered with the skin system when a full invalidation runs. setText only stores the
 * label, and no observables are tracked, so the skin registration in executeBindings is the only
 * work the binding does.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;

public class ItemOtherChannelHeaderBinding extends BaseTitleItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map is used, so all five slots come from the layout's bound views.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final LinearLayout container;
    private final View topDivider;
    private final MyTextView valueView;
    private final View bottomDivider;

    public ItemOtherChannelHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: 0 is the container, 1 and 4 are the dividers, 2 is the title passed to
        // BaseTitleItemBinding, and 3 is the value view.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemOtherChannelHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes 0 as the local field count because nothing here is observed.
        super(bindingComponent, view, 0, (MyTextView) bindings[2]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(this.container.getResources().getString(R.string.gk));
        this.topDivider = (View) bindings[1];
        this.topDivider.setTag(this.topDivider.getResources().getString(R.string.h1));
        this.valueView = (MyTextView) bindings[3];
        this.valueView.setTag(this.valueView.getResources().getString(R.string.gl));
        this.bottomDivider = (View) bindings[4];
        this.bottomDivider.setTag(this.bottomDivider.getResources().getString(R.string.h1));
        this.titleView.setTag(this.titleView.getResources().getString(R.string.h_));
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 2, the only flag executeBindings checks. That is what makes the skin
            // registration run.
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
        // Only assigns the inherited label. No flag is set and no rebind is scheduled, so views do
        // not change in response.
        this.label = text;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The five registerSkinView calls use true and a null adapter. They run only after
        // invalidateAll, not on every rebind.
        if ((dirtyFlags & 2L) != 0L) {
            ViewExtensionsKt.registerSkinView(this.container, true, null);
            ViewExtensionsKt.registerSkinView(this.topDivider, true, null);
            ViewExtensionsKt.registerSkinView(this.valueView, true, null);
            ViewExtensionsKt.registerSkinView(this.bottomDivider, true, null);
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
