/*
 * Binds a MineHeadViewModel to a header made of an avatar image, a title text, a status view and a
 * header container that sit above a pull-to-zoom list. Calling setModel, or a change in one of the
 * model's observables, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the lock and reads only the observables whose masks were hit. It
 * re-registers each observable under local field id 0–4 and applies the results to the views.
 * Those ids must match both the switch in onFieldChange and the bit that each onChange method
 * sets, or a change would refresh the wrong views.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.StatusView;
import com.obnonia.bjissue.customview.pullview.PullToZoomListViewEx;
import com.obnonia.bjissue.customview.recycler.RecyclerView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mainhome.model.MineHeadViewModel;
import com.obnonia.bjissue.utils.AppPrefs;
import com.obnonia.bjissue.utils.ImageUtils;

/**
 * Binds MineHeadViewModel to the header views. Stored dirty bits: 0x1 loggedIn, 0x2 headerAvatarUrl,
 * 0x4 headerAlpha, 0x8 titleText, 0x10 model, 0x20 full invalidate. Higher bits are set only on
 * the local copy in executeBindings.
 */
public class HomeHeaderBinding extends HomeZoomListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Two view ids map to binding slots 6 and 7, which the constructor casts to the background
        // image and the list view. The other slots come from binding tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jb, 6);
        sViewsWithIds.put(R.id.b8, 7);
    }

    private final View loadingView;
    /**
     * Every read and write happens inside synchronized(this), because setters and observable
     * callbacks write it while executeBindings drains it.
     */
    private long mDirtyFlags;
    private final FrameLayout overlayLayout;
    /**
     * Created on the first rebind that has a non-null model and reused after that. Later passes
     * only swap its model.
     */
    private OnClickHandler clickHandler;

    public HomeHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 8 slots: the root at 0, the tagged views at 1–5, and the id-mapped views
        // at 6–7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HomeHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // A localFieldCount of 5 gives the library one listener slot for each registration id 0–4
        // that executeBindings and onFieldChange use.
        super(bindingComponent, root, 5, (MyImageView) bindings[7]
                , (PullToZoomListViewEx) bindings[6]
                , (StatusView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (MyImageView) bindings[3]
                , (MyTextView) bindings[4]
        );
        // -1 marks everything dirty until invalidateAll narrows it to 0x20. 0x20 still hits every
        // mask in executeBindings, so the first pass binds all views.
        this.mDirtyFlags = -1L;

        this.overlayLayout = (FrameLayout) bindings[0];
        this.overlayLayout.setTag(null);
        this.loadingView = (View) bindings[5];
        this.loadingView.setTag(loadingView.getResources().getString(R.string.j3));

        this.statusView.setTag(statusView.getResources().getString(R.string.j1));

        this.headerContainer.setTag(headerContainer.getResources().getString(R.string.hm));

        this.avatarImage.setTag(null);

        this.titleText.setTag(titleText.getResources().getString(R.string.h7));

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. Any pending specific bits are dropped, which is
            // harmless because 0x20 is part of every mask they would have hit.
            mDirtyFlags = 0x20L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several changes
        // made in a row share one pass.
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
        // Variable id 25 is the model. Any other id returns false, which tells the caller this
        // binding does not hold that variable.
        if (25 == variableId) {
            setModel((MineHeadViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(MineHeadViewModel Model) {
        // Registering the model under id 4 makes its own change notifications reach onChangeModel.
        // It also drops the listener on the previous model.
        updateRegistration(4, Model);
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that its model variable changed, separately from the
        // view refresh requested next.
        notifyPropertyChanged(25);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId says which registered observable changed. The method returns true only when
        // a dirty bit was set, and that return value is what makes the library request a rebind.
        switch (localFieldId) {

            case 0:

                return onChangeLoggedIn((ObservableBoolean) object, fieldId);

            case 1:

                return onChangeHeaderAvatarUrl((ObservableField<String>) object, fieldId);

            case 2:

                return onChangeHeaderAlpha((ObservableFloat) object, fieldId);

            case 3:

                return onChangeTitleText((ObservableField<String>) object, fieldId);

            case 4:

                return onChangeModel((MineHeadViewModel) object, fieldId);

        }

        return false;
    }


    /**
     * Only fieldId 0, a whole-object change, sets the bit. Any other field id returns false and
     * triggers nothing. The other onChange methods follow the same rule with their own bit.
     */
    private boolean onChangeLoggedIn(ObservableBoolean LoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;

        }
        return false;

    }

    private boolean onChangeHeaderAvatarUrl(ObservableField<String> HeaderAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;

        }
        return false;

    }

    private boolean onChangeHeaderAlpha(ObservableFloat HeaderAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;

        }
        return false;

    }

    private boolean onChangeTitleText(ObservableField<String> TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;

        }
        return false;

    }

    /**
     * Uses the same 0x10 bit as setModel, so a whole-model notification refreshes every view that
     * depends on the model.
     */
    private boolean onChangeModel(MineHeadViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;

        }
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        boolean loggedIn = false;
        String titleText = null;
        String headerAvatarUrl = null;
        float headerAlpha = 0;
        Drawable bindIcon = null;
        int headerVisibility = 0;
        int statusVisibility = 0;

        synchronized (this) {
            // Snapshot and clear happen in one locked step. A change that arrives afterwards sets
            // fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so every branch below works on the same instance even if
        // setModel runs concurrently.
        MineHeadViewModel Model = this.model;

        ObservableBoolean LoggedIn = null;

        ObservableField<String> HeaderAvatarUrl = null;

        OnClickHandler modelOnClickAndroidViewViewOnClickListener = null;

        ObservableFloat HeaderAlpha = null;

        ObservableField<String> TitleText = null;
        // 0x3f is the union of all stored bits, 0x1 through 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x33 is loggedIn 0x1, avatar URL 0x2, model 0x10 and full 0x20. For example, if only
            // loggedIn changed, dirtyFlags is 0x1: this branch and the avatar load run, while the
            // alpha and title branches are skipped.
            if ((dirtyFlags & 0x33L) != 0) {

                if (Model != null) {
                    LoggedIn = Model.getLoggedIn();

                    HeaderAvatarUrl = Model.getHeaderAvatarUrl();
                }

                // Registering null drops the old listener, so a null model unregisters ids 0 and
                // 1.
                updateRegistration(0, LoggedIn);

                updateRegistration(1, HeaderAvatarUrl);

                // A missing observable leaves loggedIn false, so the logged-out drawable is
                // chosen.
                if (LoggedIn != null) {
                    loggedIn = LoggedIn.get();
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    if (loggedIn) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                if (HeaderAvatarUrl != null) {
                    headerAvatarUrl = HeaderAvatarUrl.get();
                }


                // Picks the fallback drawable that goes with the login state. It is passed
                // together with the URL to the image loader below.
                bindIcon = getDrawableFromResource(this.avatarImage, loggedIn ? R.drawable.gl : R.drawable.gn);
            }

            // 0x30 means a model change or a full invalidate. With a null model the listener stays
            // null, and the views below get a null click listener.
            if ((dirtyFlags & 0x30L) != 0 && Model != null) {
                if (clickHandler == null) {
                    clickHandler = new OnClickHandler();
                }
                modelOnClickAndroidViewViewOnClickListener = clickHandler.setModel(Model);
            }

            // 0x34 is alpha 0x4, model 0x10 and full 0x20.
            if ((dirtyFlags & 0x34L) != 0) {

                if (Model != null) {
                    HeaderAlpha = Model.getHeaderAlpha();
                }

                updateRegistration(2, HeaderAlpha);

                if (HeaderAlpha != null) {
                    headerAlpha = HeaderAlpha.get();
                }


                // This is an exact float comparison. Only an alpha of exactly 0 hides the views;
                // for example, an alpha of 0.01 leaves the header visible and faint.
                boolean HeaderAlphaZeroJavaLangObjectNull = headerAlpha == 0;
                if ((dirtyFlags & 0x34L) != 0) {
                    if (HeaderAlphaZeroJavaLangObjectNull) {
                        dirtyFlags |= 0x200L | 0x800L;
                    } else {
                        dirtyFlags |= 0x100L | 0x400L;
                    }
                }

                // 8 is View.GONE and 0 is View.VISIBLE. For example, an alpha of 0 gives GONE for
                // both the header and the status view, whatever the preference says.
                headerVisibility = ((HeaderAlphaZeroJavaLangObjectNull) ? (8) : (0));
                // the status view is hidden while the header is transparent or the flag is off
                boolean statusHidden = HeaderAlphaZeroJavaLangObjectNull || !AppPrefs.INSTANCE.isLollipop();
                if ((dirtyFlags & 0x34L) != 0) {
                    if (statusHidden) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                statusVisibility = statusHidden ? 8 : 0;
            }


            // 0x38 is title 0x8, model 0x10 and full 0x20.
            if ((dirtyFlags & 0x38L) != 0) {

                if (Model != null) {
                    TitleText = Model.getTitleText();
                }

                updateRegistration(3, TitleText);

                if (TitleText != null) {
                    titleText = TitleText.get();
                }
            }
        }
        // Skin registration runs only on a full invalidate, so it happens after construction or
        // invalidateAll and not on every data change.
        if ((dirtyFlags & 0x20L) != 0) {


            ViewExtensionsKt.registerSkinView(this.loadingView, true, (RecyclerView.Adapter) null);

            ViewExtensionsKt.registerSkinView(this.statusView, true, (RecyclerView.Adapter) null);

            ViewExtensionsKt.registerSkinView(this.headerContainer, true, (RecyclerView.Adapter) null);

            ViewExtensionsKt.registerSkinView(this.titleText, true, (RecyclerView.Adapter) null);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.statusView.setVisibility(statusVisibility);
            this.headerContainer.setVisibility(headerVisibility);
            // View.setAlpha exists from API 11 onward, so older builds only get the visibility
            // change.
            if (getBuildSdkInt() >= 11) {
                this.headerContainer.setAlpha(headerAlpha);
            }
        }
        // The avatar and the title share one listener instance, so both forward clicks to the same
        // model.
        if ((dirtyFlags & 0x30L) != 0) {

            this.avatarImage.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
            this.titleText.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // headerAvatarUrl and bindIcon are both computed under 0x33, so they have to be applied
            // under that same mask.
            ImageUtils.loadImageWithDrawable(this.avatarImage, headerAvatarUrl, bindIcon);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The library's setText adapter skips the update when the new text equals the current
            // text.
            TextViewBindingAdapter.setText(this.titleText, titleText);
        }
    }

    /**
     * Holds the current model so that one listener instance survives model swaps. A click forwards
     * the clicked view to the model's onViewAttached.
     */
    public static class OnClickHandler implements View.OnClickListener {
        private MineHeadViewModel model;

        public OnClickHandler setModel(MineHeadViewModel value) {
            this.model = value;
            // Returning null for a null model makes executeBindings install no listener, so
            // onClick never runs without a model.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            model.onViewAttached(view);
        }
    }
}
