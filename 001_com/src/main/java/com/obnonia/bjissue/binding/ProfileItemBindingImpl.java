/*
 * Binds a CustomDialog to a row so that taps on the title and subtitle call its onNormalClick. On
 * full invalidation it also registers the root, title and subtitle with registerSkinView. No
 * observables are tracked, so only setProfile, setVariable with id 12, or invalidateAll schedule a
 * rebind. executeBindings then snapshots and clears the dirty bits and applies the listener.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.recycler.RecyclerView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.utils.CustomDialog;

public class ProfileItemBindingImpl extends ProfileItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The divider is found by id at index 3; the root, subtitle and title come at indexes 0, 1
        // and 2.
        sViewsWithIds.put(R.id.l0, 3);
    }

    private final ConstraintLayout rootLayout;
    private ItemClickListener clickHandler;

    /**
     * Bits: 0x1 profile set, 0x2 full invalidation.
     */
    private long dirtyFlags = -1L;

    public ProfileItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProfileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observables are registered, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (com.obnonia.bjissue.customview.MyTextView) bindings[2]
                , (android.view.View) bindings[3]
                , (com.obnonia.bjissue.customview.MyTextView) bindings[1]
        );
        // The title, subtitle and root tags are set to string resources rather than cleared,
        // before the skin registration in executeBindings.
        this.titleView.setTag(this.titleView.getResources().getString(R.string.fz));
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(this.rootLayout.getResources().getString(R.string.hq));
        this.subtitleView.setTag(this.subtitleView.getResources().getString(R.string.fz));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (12 == variableId) {
            setProfile((CustomDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(CustomDialog profile) {
        // The profile is not registered as an observable, so changes inside it never rebind; only
        // a new setProfile call does.
        this.profile = profile;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CustomDialog profile = this.profile;
        ItemClickListener profileItemClickListenerCustomDialogNull = null;

        // Both bits lie in 0x3, so either a new profile or a full invalidation rebuilds the
        // listener; a null profile yields null and clears the click handlers.
        if (((dirtyFlags & 0x3L) != 0)) {


            profileItemClickListenerCustomDialogNull = ((profile) != (null)) ? ((clickHandler == null) ? (clickHandler = new ItemClickListener()) : clickHandler).withProfile(profile) : null;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.titleView.setOnClickListener(profileItemClickListenerCustomDialogNull);
            this.subtitleView.setOnClickListener(profileItemClickListenerCustomDialogNull);
        }
        // Only invalidateAll sets 0x2, so skin registration runs on the first pass and after an
        // explicit invalidation, not on profile changes.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewExtensionsKt.registerSkinView(this.titleView, true, (RecyclerView.Adapter) null);
            ViewExtensionsKt.registerSkinView(this.rootLayout, true, (RecyclerView.Adapter) null);
            ViewExtensionsKt.registerSkinView(this.subtitleView, true, (RecyclerView.Adapter) null);
        }
    }

    /**
     * @see android.databinding.ViewDataBinding#onFieldChange(int, Object, int)
     *
     * @returns true if the field data is invalidated.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    // Listener Stub Implementations

    public static class ItemClickListener implements View.OnClickListener {
        private CustomDialog profile;

        /**
         * Returns null for a null profile, so the result can go straight into setOnClickListener.
         */
        public ItemClickListener withProfile(CustomDialog profile) {
            this.profile = profile;
            return (profile == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Acts on the profile from the last withProfile call; the title and subtitle share one
            // listener instance.
            this.profile.onNormalClick(arg0);
        }
    }
}
