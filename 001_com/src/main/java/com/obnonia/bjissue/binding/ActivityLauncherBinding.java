/*
 * Binds a SplashViewModel to four views of the launcher layout, which the ProfileHeaderBinding2
 * base holds. Three observables of the model (showSkip, the title field, showLoading) and the
 * model itself each own a dirty bit, and invalidateAll owns 0x10. executeBindings tests masks that
 * join a value's own bit with the model bit and the full-rebind bit. showLoading shows or hides
 * icon and avatar, showSkip shows or removes nameText and descText, and the title fills descText.
 * Taps on icon and descText reach the model through one reused handler.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mine.model.SplashViewModel;

public class ActivityLauncherBinding extends ProfileHeaderBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private MineItemClickHandler clickHandler;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows this to 0x10, which lies
     * inside every mask in executeBindings.
     */
    private long dirtyFlags = -1L;

    public ActivityLauncherBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four bound views at 1 to 4; no views take only an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityLauncherBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of watched observables: local id 0 is showSkip, 1 the title field, 2
        // showLoading and 3 the model.
        super(bindingComponent, root, 4
                , (ImageView) bindings[1]
                , (MyImageView) bindings[2]
                , (MyTextView) bindings[3]
                , (MyTextView) bindings[4]
        );
        this.icon.setTag((String) null);
        this.avatar.setTag((String) null);
        this.nameText.setTag((String) null);
        this.descText.setTag((String) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((String) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean _done = true;
        if (25 == variableId) {

            // Variable id 25 carries the model; other ids return false, which tells the caller
            // they do not apply here.
            setItem((com.obnonia.bjissue.mine.model.SplashViewModel) variable);
        } else {
            _done = false;
        }
        return _done;
    }

    public void setItem(SplashViewModel item) {
        // Watches the model as local id 3; a change to all its properties sets 0x8, and that bit
        // is in every mask, so every step below reruns.
        updateRegistration(3, item);
        this.model = item;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeItem((SplashViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEnabledFlag(ObservableBoolean EnabledFlag, int fieldId) {
        // Only field id 0, which means all properties changed, sets a bit; the three handlers
        // below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibleFlag(ObservableBoolean VisibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(SplashViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes during this pass set
            // fresh bits and cause another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int ShowSkipViewVISIBLEViewGONE = 0;
        int ShowLoadingViewVISIBLEViewGONE = 0;
        String TitleJavaLangStringNull = null;
        com.obnonia.bjissue.mine.model.SplashViewModel item = this.model;
        ObservableBoolean showSkip = null;
        boolean ShowSkipBoolean = false;
        MineItemClickHandler handler = null;
        ObservableField<String> title = null;
        ObservableBoolean showLoading = null;
        boolean ShowLoadingBoolean = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Skip step: mask 0x19 is showSkip, the model or a full rebind.
            if ((dirtyFlags & 0x19L) != 0) {

                if (item != null) {
                    // read item.showSkip
                    showSkip = item.getShowSkip();
                }
                // Points local id 0 at the current field, or at none, so the field of a replaced
                // model stops triggering this binding.
                updateRegistration(0, showSkip);


                if (showSkip != null) {
                    // read item.showSkip.get()
                    ShowSkipBoolean = showSkip.get();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (ShowSkipBoolean) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read item.showSkip.get() ? View.VISIBLE : View.GONE
                ShowSkipViewVISIBLEViewGONE = ShowSkipBoolean ? View.VISIBLE : View.GONE;
            }
            // Title step: mask 0x1a is the title field, the model or a full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (item != null) {
                    // read item.TitleField
                    title = item.getTitleField();
                }
                updateRegistration(1, title);


                if (title != null) {
                    // read item.TitleField.get()
                    TitleJavaLangStringNull = title.get();
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {

                // The handler is created once and reused; bind returns null for a null model,
                // which removes the listeners of both views.
                if (item != null) {
                    // read item::onViewAttached
                    handler = ((clickHandler == null) ? (clickHandler = new MineItemClickHandler()) : clickHandler).bind(item);
                }
            }
            // Loading step (mask 0x1c): showLoading maps to VISIBLE or INVISIBLE, not GONE, so
            // icon and avatar keep their space in the layout while hidden.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (item != null) {
                    // read item.showLoading
                    showLoading = item.getShowLoading();
                }
                updateRegistration(2, showLoading);


                if (showLoading != null) {
                    // read item.showLoading.get()
                    ShowLoadingBoolean = showLoading.get();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (ShowLoadingBoolean) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read item.showLoading.get() ? View.VISIBLE : View.INVISIBLE
                ShowLoadingViewVISIBLEViewGONE = ShowLoadingBoolean ? View.VISIBLE : View.INVISIBLE;
            }
        }
        // batch finished

        if ((dirtyFlags & 0x18L) != 0) {
            // Only icon and descText get the handler; avatar and nameText never get a click
            // listener here.
            this.icon.setOnClickListener(handler);
            this.descText.setOnClickListener(handler);
        }
        // Example: with a null model every boolean stays false, so icon and avatar turn INVISIBLE,
        // nameText and descText turn GONE, descText gets null text and the listeners are removed.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.icon.setVisibility(ShowLoadingViewVISIBLEViewGONE);
            this.avatar.setVisibility(ShowLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A false showSkip removes both texts from the layout, unlike the loading views above.
            this.nameText.setVisibility(ShowSkipViewVISIBLEViewGONE);
            this.descText.setVisibility(ShowSkipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Example: a change to the title alone gives flags 0x2; only the 0x1a steps run, so
            // descText's text changes while its visibility and listener stay as they were.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descText, TitleJavaLangStringNull);
        }
    }


    public static class MineItemClickHandler implements View.OnClickListener {
        private SplashViewModel item;

        public MineItemClickHandler bind(SplashViewModel item) {
            this.item = item;
            // Returns null for a null model, so the views lose their listener when the model is
            // unset.
            return (item == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Hands the tapped view to the model; taps on both icon and descText land here.
            this.item.onViewAttached(arg0);
        }
    }
}
