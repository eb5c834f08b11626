/*
 * Binds a settings view model to one settings row layout. A toggle follows the enabled flag, two
 * text views follow the size-limit and quality strings, a progress bar follows the pending flag,
 * and the action text's background, tag and clickability follow the logged-in flag; three rows
 * share one click listener that calls the model. The model and each of its observables get a local
 * field slot and a dirty bit. Change handlers set the bits, and executeBindings snapshots them
 * under the lock and refreshes only the views whose inputs changed. The constructor maps twelve
 * view slots, retags them and forces a full first pass.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;

public class MineItemBindingImpl extends BaseSettingsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 11 come from the id map and are passed to the base class as plain views; the
        // other slots are found through binding tags.
        sViewsWithIds.put(R.id.fb, 9);
        sViewsWithIds.put(R.id.be, 10);
        sViewsWithIds.put(R.id.lm, 11);
    }
    // views
    private final android.support.constraint.ConstraintLayout mRoot;
    // variables
    private ItemClickListener mClickListener;
    /**
     * Each bit marks one input: 0x1 enabled, 0x2 size limit, 0x4 logged in, 0x8 quality, 0x10
     * pending, 0x20 the model itself, and 0x40 a full invalidation. Higher bits only appear in the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MineItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MineItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 local fields, one per observed input; the slot numbers match both the
        // updateRegistration calls and the cases in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[10]
            , (com.obnonia.bjissue.customview.MyTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[9]
            , (com.obnonia.bjissue.customview.MyTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (android.view.View) bindings[11]
            , (android.support.v7.widget.SwitchCompat) bindings[7]
            , (com.obnonia.bjissue.customview.MyTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // The three rows, the root and the switch have their binding tags replaced with string
        // resources, while the text views and the progress bar have theirs cleared.
        this.firstRow.setTag(firstRow.getResources().getString(R.string.ib));
        this.titleText.setTag(null);
        this.switchRow.setTag(switchRow.getResources().getString(R.string.ib));
        this.subtitleText.setTag(null);
        this.loadingBar.setTag(null);
        this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRoot.setTag(mRoot.getResources().getString(R.string.hq));
        this.toggleSwitch.setTag(toggleSwitch.getResources().getString(R.string.ig));
        this.actionText.setTag(null);
        this.actionRow.setTag(actionRow.getResources().getString(R.string.ib));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x40, so this one bit makes the next pass
                // rebind every view.
                mDirtyFlags = 0x40L;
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
        // Variable id 25 sets the model; any other id returns false.
        if (25 == variableId) {
            setItem((com.obnonia.bjissue.mine.model.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.obnonia.bjissue.mine.model.SettingViewModel Item) {
        // Slot 5 observes the model itself. Every mask also includes 0x20, so bit 0x20 makes the
        // next pass re-read each observable and move each registration onto the new model's
        // objects.
        updateRegistration(5, Item);
        this.settingsModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases map slots 0 to 5 onto the bit order described at mDirtyFlags. A property id
        // other than 0 makes each handler return false without setting a bit.
        switch (localFieldId) {
            case 0 :
                return onChangeFlagA((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTextA((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeFlagB((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeTextB((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeFlagC((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeItem((com.obnonia.bjissue.mine.model.SettingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlagA(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextA(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagB(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextB(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagC(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(com.obnonia.bjissue.mine.model.SettingViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change arriving mid-pass sets a new bit
            // and schedules another pass, rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textBText = null;
        boolean flagAGet = false;
        java.lang.String textAText = null;
        int loadingBarVISIBLEVISIBLEGONE = 0;
        boolean flagBGet = false;
        boolean flagCGet = false;
        android.graphics.drawable.Drawable loggedInActionTextTypeLargeFoundationDrawableCompatInVmActionTextContextCDrawableLoggedInActionTextTypeSmallFoundationDrawableCompatInVmActionTextContextCDrawable = null;
        com.obnonia.bjissue.mine.model.SettingViewModel Item = settingsModel;
        java.lang.String loggedInActionTextResourcesGetStringRIdleaveResources = null;
        ItemClickListener ItemMLaunchClick = null;
        boolean loggedIn = false;

        // Example: the pending flag fires, so dirtyFlags is 0x10. Only the 0x70 block reads the
        // model and only the progress bar's visibility is updated; the switch, the texts, the rows
        // and the action text are left alone.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Each block fetches its observable from the current model, moves the registration
                // to it, and falls back to false or null when the model or the observable is null.
                if ((dirtyFlags & 0x61L) != 0) {
                        ObservableBoolean ItemEnabled = null;
                        if (Item != null) {
                            ItemEnabled = Item.getEnabled();
                        }
                        // When the model is null, null is registered for this slot in place of the
                        // previous observable.
                        updateRegistration(0, ItemEnabled);
                        if (ItemEnabled != null) {
                            flagAGet = ItemEnabled.get();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                        ObservableField<String> ItemSizeLimit = null;
                        if (Item != null) {
                            ItemSizeLimit = Item.getSizeLimit();
                        }
                        updateRegistration(1, ItemSizeLimit);
                        if (ItemSizeLimit != null) {
                            textAText = ItemSizeLimit.get();
                        }
                }
                // The click listener is bound inside this block, and its mask 0x64 covers both
                // bits of 0x60. Whenever the rows' listeners are reset below, ItemMLaunchClick has
                // therefore just been computed here.
                if ((dirtyFlags & 0x64L) != 0) {
                        ObservableBoolean ItemLoggedIn = null;
                        if (Item != null) {
                            ItemLoggedIn = Item.getLoggedIn();
                            if (mClickListener == null) {
                                mClickListener = new ItemClickListener();
                            }
                            // One listener instance is reused, with bindItem only repointing it at
                            // the current model. ItemMLaunchClick stays null when the model is
                            // null, so the rows and the action text lose their listener.
                            ItemMLaunchClick = mClickListener.bindItem(Item);
                        }
                        updateRegistration(2, ItemLoggedIn);
                        if (ItemLoggedIn != null) {
                            flagBGet = ItemLoggedIn.get();
                        }
                        // These bits mark, in the local copy only, which branch the logged-in flag
                        // took.
                        if((dirtyFlags & 0x64L) != 0) {
                                if(flagBGet) {
                                        dirtyFlags |= 0x100L;
                                        dirtyFlags |= 0x1000L;
                                        dirtyFlags |= 0x4000L;
                                }
                                else {
                                        dirtyFlags |= 0x80L;
                                        dirtyFlags |= 0x800L;
                                        dirtyFlags |= 0x2000L;
                                }
                        }

                        // the action text is only clickable while logged in
                        loggedIn = flagBGet;

                        // When logged in, the tag string is read through the action text's own
                        // Resources; otherwise the tag is an empty string.
                        loggedInActionTextResourcesGetStringRIdleaveResources = ((flagBGet) ? (actionText.getResources().getString(R.string.ic)) : ("")) ;

                        // The background switches between two drawable resources by the logged-in
                        // flag, resolved against the action text view.
                        loggedInActionTextTypeLargeFoundationDrawableCompatInVmActionTextContextCDrawableLoggedInActionTextTypeSmallFoundationDrawableCompatInVmActionTextContextCDrawable = getDrawableFromResource(actionText, ((flagBGet) ? (R.drawable.skin_selector_large_btn) : (R.drawable.c_)));
                }
                if ((dirtyFlags & 0x68L) != 0) {
                        ObservableField<String> ItemQuality = null;
                        if (Item != null) {
                            ItemQuality = Item.getQuality();
                        }
                        updateRegistration(3, ItemQuality);
                        if (ItemQuality != null) {
                            textBText = ItemQuality.get();
                        }
                }
                if ((dirtyFlags & 0x70L) != 0) {
                        ObservableBoolean ItemPending = null;
                        if (Item != null) {
                            ItemPending = Item.getPending();
                        }
                        updateRegistration(4, ItemPending);
                        if (ItemPending != null) {
                            flagCGet = ItemPending.get();
                        }
                        // As with the logged-in block, these bits only record the pending branch
                        // in the local copy.
                        if((dirtyFlags & 0x70L) != 0) {
                                if(flagCGet) {
                                        dirtyFlags |= 0x400L;
                                }
                                else {
                                        dirtyFlags |= 0x200L;
                                }
                        }


                            // A missing model or pending object leaves the flag false, so the bar
                            // is GONE.
                            loadingBarVISIBLEVISIBLEGONE = ((flagCGet) ? (View.VISIBLE) : (View.GONE));
                }
        }
        // Only a new model or a full invalidation resets the three rows' listeners. A logged-in
        // change alone keeps the listener already installed, which is the same reused instance.
        if ((dirtyFlags & 0x60L) != 0) {

            this.firstRow.setOnClickListener(ItemMLaunchClick);
            this.switchRow.setOnClickListener(ItemMLaunchClick);
            this.actionRow.setOnClickListener(ItemMLaunchClick);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, textAText);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, textBText);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.loadingBar.setVisibility(loadingBarVISIBLEVISIBLEGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The switch only receives the enabled value here; nothing in this class copies a
            // toggle by the user back into the model.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, flagAGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.actionText, loggedInActionTextTypeLargeFoundationDrawableCompatInVmActionTextContextCDrawableLoggedInActionTextTypeSmallFoundationDrawableCompatInVmActionTextContextCDrawable);
            this.actionText.setTag(loggedInActionTextResourcesGetStringRIdleaveResources);
            // ItemMLaunchClick is null when there is no model, so the action text then has no
            // listener.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.actionText, ItemMLaunchClick, loggedIn);
        }
    }

    // listener class
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private com.obnonia.bjissue.mine.model.SettingViewModel Item;

        public ItemClickListener bindItem(com.obnonia.bjissue.mine.model.SettingViewModel value) {
            this.Item = value;
            // Returning null for a null model means callers install no listener at all instead of
            // one that has no model to call.
            return (value == null) ? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Item is non-null whenever a view holds this listener, because executeBindings calls
            // bindItem only with a non-null model.
            Item.onViewAttached(arg0);
        }
    }
}
