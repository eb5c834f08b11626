/*
 * Binds a settings panel to a SettingsModel. The font-size value selects one of four option texts,
 * the background-color value shows one of four indicators, and three cached listeners forward
 * clicks on option texts, rows and the arrow to the model. Three things are observed by local
 * field id: 0 is the font-size field, 1 the background-color field and 2 the model itself. They
 * mark dirty bits 0x1, 0x2 and 0x4 respectively, and 0x8 stands for a full invalidate.
 * executeBindings snapshots these bits and recomputes only the values whose inputs changed before
 * applying them to the views.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.recycler.RecyclerView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;

public class SettingsBindingImpl extends SettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views at indices 18 and 19 are found by id rather than by binding tag, and they become
     * iconImage and extraIcon.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fe, 18);
        sViewsWithIds.put(R.id.oh, 19);
    }
    // views
    private final RelativeLayout rootRow;
    // listeners
    private SummaryClickListener summaryListener;
    private ToggleClickListener toggleListener;
    private ArrowClickListener arrowListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 20-slot array holds the root row at 0, tagged views at 1 to 17, and the two id-found
        // views at 18 and 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 gives the base class three observer slots, matching local field ids 0 to 2 handled
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (SwitchCompat) bindings[16]
            , (MyTextView) bindings[15]
            , (MyTextView) bindings[5]
            , (MyImageView) bindings[18]
            , (MyTextView) bindings[4]
            , (MyTextView) bindings[3]
            , (AppCompatImageView) bindings[17]
            , (ConstraintLayout) bindings[1]
            , (MyTextView) bindings[2]
            , (MyImageView) bindings[14]
            , (MyImageView) bindings[11]
            , (RelativeLayout) bindings[10]
            , (MyImageView) bindings[13]
            , (RelativeLayout) bindings[12]
            , (MyImageView) bindings[19]
            , (MyImageView) bindings[9]
            , (RelativeLayout) bindings[8]
            , (MyImageView) bindings[7]
            , (RelativeLayout) bindings[6]
            );
        // After mapping, each view's binding tag is replaced with a string resource or cleared to
        // null.
        this.dialogNightSwitch.setTag(dialogNightSwitch.getResources().getString(R.string.ig));
        this.summaryText.setTag(null);
        this.firstOptionText.setTag(firstOptionText.getResources().getString(2131755493));
        this.secondOptionText.setTag(secondOptionText.getResources().getString(2131755493));
        this.thirdOptionText.setTag(thirdOptionText.getResources().getString(2131755493));
        this.arrowImage.setTag(arrowImage.getResources().getString(R.string.jh));
        this.contentLayout.setTag(contentLayout.getResources().getString(R.string.ik));
        this.fourthOptionText.setTag(fourthOptionText.getResources().getString(2131755493));
        this.rootRow = (RelativeLayout) bindings[0];
        this.rootRow.setTag(null);
        this.firstRowIcon.setTag(firstRowIcon.getResources().getString(R.string.jj));
        this.firstIndicator.setTag(firstIndicator.getResources().getString(R.string.jj));
        this.firstRow.setTag(null);
        this.secondIndicator.setTag(secondIndicator.getResources().getString(R.string.jj));
        this.secondRow.setTag(null);
        this.thirdIndicator.setTag(thirdIndicator.getResources().getString(R.string.jj));
        this.thirdRow.setTag(null);
        this.fourthIndicator.setTag(fourthIndicator.getResources().getString(R.string.jj));
        this.fourthRow.setTag(null);
        setRootTag(root);
        // The first bind therefore carries only 0x8. That bit reaches every block in
        // executeBindings because every mask there includes it.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, signalling that this layout has no such variable.
        if (25 == variableId) {
            setSettings((com.obnonia.bjissue.web.model.SettingsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettings(com.obnonia.bjissue.web.model.SettingsModel Settings) {
        // Moves observation in slot 2 to the new model. Slots 0 and 1 keep the old model's fields
        // until the next executeBindings registers the new model's fields there.
        updateRegistration(2, Settings);
        this.settings = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirstField((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSecondField((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSettings((com.obnonia.bjissue.web.model.SettingsModel) object, fieldId);
        }
        return false;
    }
    /**
     * Accepts only field id 0 and then marks the font-size bit so the next pass re-reads the
     * value; any other id leaves the flags untouched and returns false.
     */
    private boolean onChangeFirstField(ObservableField<java.lang.String> FirstField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondField(ObservableField<java.lang.String> SecondField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A model change sets 0x4, which masks 0xd, 0xe and 0xc all include, so both field values and
     * all listeners are refreshed.
     */
    private boolean onChangeSettings(com.obnonia.bjissue.web.model.SettingsModel Settings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change arriving during the pass sets fresh
            // bits and triggers another rebind.
            mDirtyFlags = 0;
        }
        com.obnonia.bjissue.web.model.SettingsModel settings = this.settings;
        boolean fontSizeIs2;
        boolean fontSizeIs1;
        boolean fontSizeIs4;
        boolean fontSizeIs3;
        SummaryClickListener onBgColorClick;
        ToggleClickListener onFontClick;
        int bgColor3Visibility;
        int bgColor2Visibility;
        int bgColor5Visibility;
        ArrowClickListener onCloseClick;
        int bgColor1Visibility;

        // 0xf matches any bit. Inside it, 0xd means font size, model or full invalidate; 0xe means
        // background color, model or full invalidate; and 0xc means model or full invalidate.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<java.lang.String> firstField;
                if (settings != null) {
                    // read Settings.fontSize
                    firstField = settings.getFontSize();
                }
                else {
                    firstField = null;
                }
                // Registers whichever fontSize field the current model holds in slot 0, replacing
                // the previous one; with a null model the slot is cleared.
                updateRegistration(0, firstField);
                java.lang.String firstFieldValue;
                if (firstField != null) {
                    firstFieldValue = firstField.get();
                }
                else {
                    firstFieldValue = null;
                }
                // TextUtils.equals accepts null, so a null model or value gives four false flags.
                // For "3", only fontSizeIs3 is true.
                fontSizeIs4 = TextUtils.equals("4", firstFieldValue);
                fontSizeIs3 = TextUtils.equals("3", firstFieldValue);
                fontSizeIs2 = TextUtils.equals("2", firstFieldValue);
                fontSizeIs1 = TextUtils.equals("1", firstFieldValue);
            }
            else {
                // When only the background color changed, these defaults are never applied,
                // because the selection block below runs only under 0xd.
                fontSizeIs1 = false;
                fontSizeIs4 = false;
                fontSizeIs2 = false;
                fontSizeIs3 = false;
            }
            // Listeners are built only when the model is non-null. Otherwise null reaches
            // setOnClickListener below, which removes any earlier listeners.
            if ((dirtyFlags & 0xcL) != 0 && settings != null) {
                if (summaryListener == null) {
                    summaryListener = new SummaryClickListener();
                }
                onBgColorClick = summaryListener.withValue(settings);
                if (arrowListener == null) {
                    arrowListener = new ArrowClickListener();
                }
                onCloseClick = arrowListener.withValue(settings);
                if (toggleListener == null) {
                    toggleListener = new ToggleClickListener();
                }
                onFontClick = toggleListener.withValue(settings);
            }
            else {
                onCloseClick = null;
                onFontClick = null;
                onBgColorClick = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<java.lang.String> secondField;
                if (settings != null) {
                    // read Settings.bgColor
                    secondField = settings.getBgColor();
                }
                else {
                    secondField = null;
                }
                // Same re-registration as for font size, here for the bgColor field in slot 1.
                updateRegistration(1, secondField);
                java.lang.String secondFieldValue;
                if (secondField != null) {
                    secondFieldValue = secondField.get();
                }
                else {
                    secondFieldValue = null;
                }
                boolean bgColorIs1 = TextUtils.equals("1", secondFieldValue);
                boolean bgColorIs3 = TextUtils.equals("3", secondFieldValue);
                boolean bgColorIs2 = TextUtils.equals("2", secondFieldValue);
                boolean bgColorIs5 = TextUtils.equals("5", secondFieldValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(bgColorIs1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(bgColorIs3) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(bgColorIs2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(bgColorIs5) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // Each flag becomes VISIBLE or GONE. For a bgColor of "5", only bgColor5Visibility
                // is VISIBLE and the other three are GONE.
                bgColor1Visibility = ((bgColorIs1) ? (View.VISIBLE) : (View.GONE));
                bgColor3Visibility = ((bgColorIs3) ? (View.VISIBLE) : (View.GONE));
                bgColor2Visibility = ((bgColorIs2) ? (View.VISIBLE) : (View.GONE));
                bgColor5Visibility = ((bgColorIs5) ? (View.VISIBLE) : (View.GONE));
            }
            else {
                // Zero equals View.VISIBLE, but these values are reached only when 0xe is clear,
                // and then the visibility block below is skipped.
                bgColor5Visibility = 0;
                bgColor3Visibility = 0;
                bgColor2Visibility = 0;
                bgColor1Visibility = 0;
            }
        }
        else {
            onCloseClick = null;
            bgColor5Visibility = 0;
            onFontClick = null;
            fontSizeIs1 = false;
            fontSizeIs4 = false;
            fontSizeIs2 = false;
            bgColor3Visibility = 0;
            bgColor2Visibility = 0;
            onBgColorClick = null;
            fontSizeIs3 = false;
            bgColor1Visibility = 0;
        }
        // Runs only for a full invalidate, such as the first bind, and passes each listed view
        // with true and a null adapter.
        if ((dirtyFlags & 0x8L) != 0) {
            RecyclerView.Adapter noAdapter = null;
            ViewExtensionsKt.registerSkinView(this.dialogNightSwitch, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.summaryText, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.firstOptionText, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.secondOptionText, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.thirdOptionText, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.arrowImage, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.contentLayout, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.fourthOptionText, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.firstRowIcon, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.firstIndicator, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.secondIndicator, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.thirdIndicator, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.fourthIndicator, true, noAdapter);
        }
        // All four option texts share the font listener, the four rows share the background-color
        // listener, and the arrow gets the close listener.
        if ((dirtyFlags & 0xcL) != 0) {
            this.firstOptionText.setOnClickListener(onFontClick);
            this.secondOptionText.setOnClickListener(onFontClick);
            this.thirdOptionText.setOnClickListener(onFontClick);
            this.arrowImage.setOnClickListener(onCloseClick);
            this.fourthOptionText.setOnClickListener(onFontClick);
            this.firstRow.setOnClickListener(onBgColorClick);
            this.secondRow.setOnClickListener(onBgColorClick);
            this.thirdRow.setOnClickListener(onBgColorClick);
            this.fourthRow.setOnClickListener(onBgColorClick);
        }
        // The order runs in reverse: the first option text is selected for font size "4" and the
        // fourth for "1". A model holding "2" therefore selects thirdOptionText.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewExtensionsKt.setSelectedState((View) this.firstOptionText, fontSizeIs4);
            ViewExtensionsKt.setSelectedState((View) this.secondOptionText, fontSizeIs3);
            ViewExtensionsKt.setSelectedState((View) this.thirdOptionText, fontSizeIs2);
            ViewExtensionsKt.setSelectedState((View) this.fourthOptionText, fontSizeIs1);
        }
        // Indicators follow their own order: the first shows for color "3", the second for "5",
        // the third for "2" and the fourth for "1". Any other value, such as "4", hides all four.
        if ((dirtyFlags & 0xeL) != 0) {
            this.firstIndicator.setVisibility(bgColor3Visibility);
            this.secondIndicator.setVisibility(bgColor5Visibility);
            this.thirdIndicator.setVisibility(bgColor2Visibility);
            this.fourthIndicator.setVisibility(bgColor1Visibility);
        }
    }
    // Listener Stub Implementations
    public static class ToggleClickListener implements android.view.View.OnClickListener{
        private com.obnonia.bjissue.web.model.SettingsModel value;
        /**
         * Stores the model and returns null for a null model, so the binding can pass the result
         * straight to setOnClickListener and clear the listener.
         */
        public ToggleClickListener withValue(com.obnonia.bjissue.web.model.SettingsModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            // Forwards to the model captured by the last withValue call; this one instance is
            // shared by all four option texts.
            this.value.onFontClick(callbackArg_0);
        }
    }public static class ArrowClickListener implements android.view.View.OnClickListener{
        private com.obnonia.bjissue.web.model.SettingsModel value;
        /**
         * Same contract as the font listener: a null model yields null, which leaves the arrow
         * without a listener.
         */
        public ArrowClickListener withValue(com.obnonia.bjissue.web.model.SettingsModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            // Forwards arrow clicks, with the clicked view, to the model's onCloseClick.
            this.value.onCloseClick(callbackArg_0);
        }
    }public static class SummaryClickListener implements android.view.View.OnClickListener{
        private com.obnonia.bjissue.web.model.SettingsModel value;
        public SummaryClickListener withValue(com.obnonia.bjissue.web.model.SettingsModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            // Forwards clicks from any of the four rows to onBgColorClick, passing the clicked
            // view so the receiver gets the specific row.
            this.value.onBgColorClick(callbackArg_0);
        }
    }
}
