/*
 * Binds a welcome presenter to the banner layout: the image's visibility follows the presenter's
 * loading flag, and a click on the image is forwarded to the presenter. Setting the presenter, or
 * a change in its loading observable, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits under the lock, and updates only the views
 * whose inputs changed. The constructor maps the layout into a four-slot array, clears the views'
 * binding tags and calls invalidateAll so that the first pass binds everything.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;

public class BannerBindingImpl extends BannerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The pager and indicator are located by resource id into slots 2 and 3. Slot 0 (the root
        // container) and slot 1 (the image) are found through binding tags.
        sViewsWithIds.put(R.id.welcome_view_pager, 2);
        sViewsWithIds.put(R.id.welcome_circle_indicator, 3);
    }
    // variables
    private BannerClickListener mClickListener;
    /**
     * Each bit marks one input: 0x1 is a change in the loading observable, 0x2 a replaced or
     * changed presenter, and 0x4 a full invalidation. 0x8 and 0x10 only appear in the local copy
     * inside executeBindings. Starting at -1 sets every bit until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public BannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 for the loading ObservableBoolean and
        // slot 1 for the presenter, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (com.obnonia.bjissue.customview.CirclePageIndicator) bindings[3]
            , (com.obnonia.bjissue.customview.MyImageView) bindings[1]
            , (com.obnonia.bjissue.customview.MyViewPager) bindings[2]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // and setRootTag then ties the root to this binding.
        this.container.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing any pending bits with 0x4. Both masks in
                // executeBindings (0x7 and 0x6) include that bit, so every view is rebound on the
                // next pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 25 is recognised here. Any other id returns false, so the caller can
        // tell that the variable was not applied.
        if (25 == variableId) {
            setBanner((com.obnonia.bjissue.mine.model.WelcomePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBanner(com.obnonia.bjissue.mine.model.WelcomePresenter Banner) {
        // Registers the presenter in local field slot 1 so that its property changes reach
        // onChangeBanner. Bit 0x2 then makes the next pass rebind both the click listener and the
        // visibility.
        updateRegistration(1, Banner);
        this.mBanner = Banner;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. Each handler below treats
        // only fieldId 0 as a change; any other property id returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeBanner((com.obnonia.bjissue.mine.model.WelcomePresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBanner(com.obnonia.bjissue.mine.model.WelcomePresenter Banner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a change arriving while the
            // views are being updated sets a fresh bit and triggers another pass, instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnonia.bjissue.mine.model.WelcomePresenter Banner = mBanner;
        int imageVISIBLEVISIBLEGONE = 0;
        boolean BannerFlagGet = false;
        com.obnonia.bjissue.binding.BannerBindingImpl.BannerClickListener BannerMBannerView = null;

        // Example: only the loading flag fires, so dirtyFlags is 0x1. This block runs (0x1 & 0x7)
        // and the visibility is refreshed, but 0x1 & 0x6 is 0, so the click listener is left as it
        // was.
        if ((dirtyFlags & 0x7L) != 0) {

                ObservableBoolean BannerLoading = null;
                if (Banner != null) {
                    BannerLoading = Banner.getLoading();
                }
                // Registering on every pass moves the observer to the presenter's current loading
                // object. When the presenter is null, null is registered for slot 0.
                updateRegistration(0, BannerLoading);
                if (BannerLoading != null) {
                    BannerFlagGet = BannerLoading.get();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(BannerFlagGet) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // A null presenter or a null loading object leaves BannerFlagGet false, so the
                // image is GONE.
                imageVISIBLEVISIBLEGONE = ((BannerFlagGet) ? (View.VISIBLE) : (View.GONE));

                // The listener instance is created once and then reused; only the presenter it
                // points at changes.
                if ((dirtyFlags & 0x6L) != 0 && Banner != null) {
                    if (mClickListener == null) {
                        mClickListener = new BannerClickListener();
                    }
                    BannerMBannerView = mClickListener.bindBanner(Banner);
                }
        }
        // When the presenter is null, BannerMBannerView stays null, so the image ends up with no
        // click listener.
        if ((dirtyFlags & 0x6L) != 0) {

            this.image.setOnClickListener(BannerMBannerView);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.image.setVisibility(imageVISIBLEVISIBLEGONE);
        }
    }

    // listener class
    public static class BannerClickListener implements android.view.View.OnClickListener{
        private com.obnonia.bjissue.mine.model.WelcomePresenter banner;

        public BannerClickListener bindBanner(com.obnonia.bjissue.mine.model.WelcomePresenter value) {
            this.banner = value;
            // Returning null for a null value lets the caller clear the view's listener instead of
            // installing one that has nothing to call.
            return (value == null) ? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls bindBanner only with a non-null presenter, so banner is set
            // whenever the image holds this listener.
            banner.onViewAttached(arg0);
        }
    }
}
