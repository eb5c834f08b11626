/*
 * Binds a title bar and footer to a TitleBarController. Each of the controller's eight observables
 * (showLeft, alpha, title, subtitle, listener, showRight, showExtra, showContent) is registered in
 * its own local slot 0 to 7 during executeBindings; a change in slot n sets dirty bit 2 to the
 * power n through onFieldChange, setViewModel sets bit 256, and invalidateAll sets bit 512.
 * executeBindings takes and clears the flags under the lock, re-reads only the observables whose
 * bit (or 256 or 512) is set, and applies text, alpha, visibility and click listeners to the
 * matching views. All flag access is synchronized on the binding itself.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.StatusView;
import com.obnonia.bjissue.customview.recycler.RecyclerView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.listener.BackClickHelper;
import com.obnonia.bjissue.utils.TitleBarController;

public class StatusBinding extends AbstractStatusBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the status view is found by id (R.id.hx into slot 7); slots 0 to 6 come from the
        // layout's binding tags.
        sViewsWithIds.put(R.id.hx, 7);
    }

    /**
     * The click adapters are created on first need and then reused on every later rebind, with
     * their helper replaced each time.
     */
    private StatusSecondClickListener secondClickListener;
    private StatusFirstClickListener firstClickListener;
    /**
     * Bits 1 to 128 follow local slots 0 to 7, 256 means a new view model and 512 a full rebind;
     * each mask in executeBindings combines one low bit with 768.
     */
    private long dirtyFlags;

    public StatusBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight view slots are mapped: content layout 0, footer 1, left icon 2, title 3, action
        // view 4, right icon 5, divider 6 and status view 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private StatusBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 here is the observable slot count, matching registrations 0 to 7 in
        // executeBindings; it is separate from the eight view slots.
        super(bindingComponent, root, 8, (StatusView) bindings[7], (RelativeLayout) bindings[0],
                (View) bindings[6], (MyTextView) bindings[3], (MyImageView) bindings[2],
                (MyImageView) bindings[5], (MyTextView) bindings[4], (ConstraintLayout) bindings[1]);
        this.dirtyFlags = -1L;
        this.contentLayout.setTag(null);
        // The binding tags on the six child views are replaced by string resources; these same six
        // views are later passed to registerSkinView on a full rebind.
        this.divider.setTag(this.divider.getResources().getString(R.string.j3));
        this.titleView.setTag(this.titleView.getResources().getString(R.string.j4));
        this.leftIcon.setTag(this.leftIcon.getResources().getString(R.string.g4));
        this.rightIcon.setTag(this.rightIcon.getResources().getString(R.string.g4));
        this.actionView.setTag(this.actionView.getResources().getString(R.string.j4));
        this.footerLayout.setTag(this.footerLayout.getResources().getString(R.string.g5));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 alone selects every section in executeBindings, since each mask includes it, and
            // also the registerSkinView block, which only 512 reaches.
            this.dirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean varSet = true;
        // Variable id 6 is the view model and is also the id passed to notifyPropertyChanged;
        // other ids return false.
        if (6 == variableId) {
            setViewModel((TitleBarController) value);
        } else {
            varSet = false;
        }
        return varSet;
    }

    @Override
    public void setViewModel(TitleBarController ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 256L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings, not the helper
        // names: slot 5 holds showRight, 6 showExtra and 7 showContent. Returning true tells
        // ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 2:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeListener((ObservableField<BackClickHelper>) object, fieldId);
            case 5:
                return onChangeLeftVisible((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeRightVisible((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeActionVisible((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVisibleFlag(ObservableBoolean VisibleFlag, int fieldId) {
        // Only field id 0, the whole-value change that simple observables report, marks the bit;
        // any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 (alpha) sets bit 2, read in executeBindings under mask 770.
     */
    private boolean onChangeAlpha(ObservableFloat Alpha, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 (title) sets bit 4. For example, a title change with no other pending flags gives
     * dirtyFlags 4, and 4 & 772 is non-zero while 4 & 769 is zero, so only the title section runs
     * and only titleView's text changes.
     */
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 (subtitle) sets bit 8, which drives the action view's text through mask 776.
     */
    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 (listener) sets bit 16; mask 784 rebuilds the click adapters.
     */
    private boolean onChangeListener(ObservableField<BackClickHelper> Listener, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is showRight; bit 32 drives the action view's visibility through mask 800.
     */
    private boolean onChangeLeftVisible(ObservableBoolean LeftVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is showExtra; bit 64 drives the right icon's visibility through mask 832.
     */
    private boolean onChangeRightVisible(ObservableBoolean RightVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 is showContent; bit 128 drives the footer's visibility through mask 896.
     */
    private boolean onChangeActionVisible(ObservableBoolean ActionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Alpha stays 0 when the controller or its alpha observable is null, and that 0 is applied
        // to divider and footer when mask 770 matches.
        float viewModelAlpha = 0.0F;
        // visibilities of rightIcon, footerLayout, leftIcon and actionView
        int viewModelEXTRAGONE;
        int viewModelEXTRAGONE2;
        int viewModelEXTRAGONE3;
        int viewModelEXTRAGONE4;
        ObservableField<BackClickHelper> viewModelListener = null;
        String viewModelTitleGet = null;
        StatusFirstClickListener viewModelListenerGetViewModelOnBackClick = null;
        StatusSecondClickListener viewModelListenerGetViewModelOnIgnoredClick = null;
        String viewModelSubtitleGet = null;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // a fresh bit and leads to another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The controller is read once; each section fetches its observable from it and treats a
        // null controller like a null observable.
        TitleBarController titleBarController = this.viewModel;
        // 1023 is the union of all ten meaningful bits.
        if ((dirtyFlags & 1023L) != 0L) {
            if ((dirtyFlags & 769L) != 0L) {
                ObservableBoolean viewModelShowLeft = null;
                if (titleBarController != null) {
                    viewModelShowLeft = titleBarController.getShowLeft();
                }
                // Registering with a null observable clears whatever slot 0 held before.
                updateRegistration(0, viewModelShowLeft);
                // A missing controller or observable counts as false, so the left icon becomes
                // GONE.
                boolean viewModelShowLeftGet = viewModelShowLeft != null ?
                        viewModelShowLeft.get() : false;
                if ((dirtyFlags & 769L) != 0L) {
                    // These high bits go only into the local copy, after the field was cleared, so
                    // they do not carry into the next pass.
                    dirtyFlags = viewModelShowLeftGet ? dirtyFlags | 131072L : dirtyFlags | 65536L;
                }
                viewModelEXTRAGONE3 = viewModelShowLeftGet ? View.VISIBLE : View.GONE;
            } else {
                viewModelEXTRAGONE3 = 0;
            }
            if ((dirtyFlags & 770L) != 0L) {
                ObservableFloat viewModelAlphaField = null;
                if (titleBarController != null) {
                    viewModelAlphaField = titleBarController.getAlpha();
                }
                updateRegistration(1, viewModelAlphaField);
                if (viewModelAlphaField != null) {
                    viewModelAlpha = viewModelAlphaField.get();
                }
            }
            if ((dirtyFlags & 772L) != 0L) {
                ObservableField<String> viewModelTitle = null;
                if (titleBarController != null) {
                    viewModelTitle = titleBarController.getTitle();
                }
                // A null title observable leaves viewModelTitleGet null, and that null is passed
                // to setText under mask 772.
                updateRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 776L) != 0L) {
                ObservableField<String> viewModelSubtitle = null;
                if (titleBarController != null) {
                    viewModelSubtitle = titleBarController.getSubtitle();
                }
                updateRegistration(3, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            // When the helper is present, both cached adapters are pointed at it; when it is null
            // neither adapter is touched and both locals stay null, so the three click listeners
            // are cleared below.
            if ((dirtyFlags & 784L) != 0L) {
                if (titleBarController != null) {
                    viewModelListener = titleBarController.getListener();
                }
                updateRegistration(4, viewModelListener);
                BackClickHelper viewModelListenerGet = viewModelListener != null ?
                        viewModelListener.get() : null;
                if (viewModelListenerGet != null) {
                    if (this.secondClickListener == null) {
                        viewModelListenerGetViewModelOnIgnoredClick = new StatusSecondClickListener();
                        this.secondClickListener = viewModelListenerGetViewModelOnIgnoredClick;
                    } else {
                        viewModelListenerGetViewModelOnIgnoredClick = this.secondClickListener;
                    }
                    // setListener returns the adapter itself here because the helper is non-null.
                    StatusSecondClickListener viewModelListenerGetViewModelOnIgnoredClickSetListener = viewModelListenerGetViewModelOnIgnoredClick.setListener(viewModelListenerGet);
                    if (this.firstClickListener == null) {
                        viewModelListenerGetViewModelOnBackClick = new StatusFirstClickListener();
                        this.firstClickListener = viewModelListenerGetViewModelOnBackClick;
                    } else {
                        viewModelListenerGetViewModelOnBackClick = this.firstClickListener;
                    }
                    viewModelListenerGetViewModelOnBackClick = viewModelListenerGetViewModelOnBackClick.setListener(viewModelListenerGet);
                    viewModelListenerGetViewModelOnIgnoredClick = viewModelListenerGetViewModelOnIgnoredClickSetListener;
                }
            }
            if ((dirtyFlags & 800L) != 0L) {
                ObservableBoolean viewModelShowRight = null;
                if (titleBarController != null) {
                    viewModelShowRight = titleBarController.getShowRight();
                }
                updateRegistration(5, viewModelShowRight);
                boolean viewModelShowRightGet = viewModelShowRight != null ?
                        viewModelShowRight.get() : false;
                if ((dirtyFlags & 800L) != 0L) {
                    dirtyFlags = viewModelShowRightGet ? dirtyFlags | 32768L : dirtyFlags | 16384L;
                }
                // showRight decides the action view's visibility, not the right icon's.
                viewModelEXTRAGONE4 = viewModelShowRightGet ? View.VISIBLE : View.GONE;
            } else {
                viewModelEXTRAGONE4 = 0;
            }
            if ((dirtyFlags & 832L) != 0L) {
                ObservableBoolean viewModelShowExtra = null;
                if (titleBarController != null) {
                    viewModelShowExtra = titleBarController.getShowExtra();
                }
                updateRegistration(6, viewModelShowExtra);
                boolean viewModelShowExtraGet = viewModelShowExtra != null ?
                        viewModelShowExtra.get() : false;
                if ((dirtyFlags & 832L) != 0L) {
                    dirtyFlags = viewModelShowExtraGet ? dirtyFlags | 8192L : dirtyFlags | 4096L;
                }
                // showExtra decides the right icon's visibility.
                viewModelEXTRAGONE = viewModelShowExtraGet ? View.VISIBLE : View.GONE;
            } else {
                viewModelEXTRAGONE = 0;
            }
            if ((dirtyFlags & 896L) != 0L) {
                ObservableBoolean viewModelShowContent = null;
                if (titleBarController != null) {
                    viewModelShowContent = titleBarController.getShowContent();
                }
                updateRegistration(7, viewModelShowContent);
                boolean viewModelShowContentGet = viewModelShowContent != null ?
                        viewModelShowContent.get() : false;
                if ((dirtyFlags & 896L) != 0L) {
                    dirtyFlags = viewModelShowContentGet ? dirtyFlags | 2048L : dirtyFlags | 1024L;
                }
                // showContent decides the footer's visibility.
                viewModelEXTRAGONE2 = viewModelShowContentGet ? View.VISIBLE : View.GONE;
            } else {
                viewModelEXTRAGONE2 = 0;
            }
        } else {
            // Visibility 0 is View.VISIBLE, but with no flag set it is never applied, because
            // every apply step below is masked too.
            viewModelEXTRAGONE3 = 0;
            viewModelEXTRAGONE4 = 0;
            viewModelEXTRAGONE = 0;
            viewModelEXTRAGONE2 = 0;
        }
        // View.setAlpha exists from API 11, so older builds skip the alpha; the title and icons
        // never receive it.
        if ((dirtyFlags & 770L) != 0L &&
                getBuildSdkInt() >= 11) {
            this.divider.setAlpha(viewModelAlpha);
            this.footerLayout.setAlpha(viewModelAlpha);
        }
        // On a full rebind only, registerSkinView runs on each tagged child view, with true and
        // a null adapter.
        if ((dirtyFlags & 512L) != 0L) {
            ViewExtensionsKt.registerSkinView(this.divider, true, (RecyclerView.Adapter) null);
            ViewExtensionsKt.registerSkinView(this.titleView, true, (RecyclerView.Adapter) null);
            ViewExtensionsKt.registerSkinView(this.leftIcon, true, (RecyclerView.Adapter) null);
            ViewExtensionsKt.registerSkinView(this.rightIcon, true, (RecyclerView.Adapter) null);
            ViewExtensionsKt.registerSkinView(this.actionView, true, (RecyclerView.Adapter) null);
            ViewExtensionsKt.registerSkinView(this.footerLayout, true, (RecyclerView.Adapter) null);
        }
        if ((dirtyFlags & 772L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
        // The left icon gets the back adapter; the right icon and action view share the second
        // adapter. All three receive null when the helper or controller is null.
        if ((dirtyFlags & 784L) != 0L) {
            this.leftIcon.setOnClickListener(viewModelListenerGetViewModelOnBackClick);
            this.rightIcon.setOnClickListener(viewModelListenerGetViewModelOnIgnoredClick);
            this.actionView.setOnClickListener(viewModelListenerGetViewModelOnIgnoredClick);
        }
        if ((dirtyFlags & 769L) != 0L) {
            this.leftIcon.setVisibility(viewModelEXTRAGONE3);
        }
        if ((dirtyFlags & 832L) != 0L) {
            this.rightIcon.setVisibility(viewModelEXTRAGONE);
        }
        if ((dirtyFlags & 776L) != 0L) {
            TextViewBindingAdapter.setText(this.actionView, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 800L) != 0L) {
            this.actionView.setVisibility(viewModelEXTRAGONE4);
        }
        if ((dirtyFlags & 896L) != 0L) {
            this.footerLayout.setVisibility(viewModelEXTRAGONE2);
        }
    }

    /**
     * Click adapter that forwards a tap to the stored helper's onBackClick.
     */
    public static class StatusFirstClickListener implements View.OnClickListener {
        private BackClickHelper value;

        /**
         * Returns null for a null helper so the caller can install no listener; otherwise returns
         * this, letting one instance be reused across rebinds.
         */
        public StatusFirstClickListener setListener(BackClickHelper value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onBackClick(arg0);
        }
    }

    /**
     * Same pattern as the first adapter, but forwards to onIgnoredClick; one instance serves both
     * the right icon and the action view.
     */
    public static class StatusSecondClickListener implements View.OnClickListener {
        private BackClickHelper value;

        public StatusSecondClickListener setListener(BackClickHelper value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onIgnoredClick(arg0);
        }
    }
}
