/*
 * Shows four option views whose selected state follows the string in the model's observable type
 * label, and forwards clicks on those options to the model. setItem only stores the model.
 * executeBindings then watches its label field in slot 0, so later label changes set bit 0x1
 * through onFieldChange and only reselect the options. Skin registration, with true and no holder,
 * happens only on a full rebind (bit 0x4), which the constructor's invalidateAll ensures for the
 * first pass.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.web.model.ViewTypeModel;

public class DialogSetFontBinding extends WebItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private WebItemClickListener clickListener;

    // Bit mask of the bindings that still have to be evaluated
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public DialogSetFontBinding(DataBindingComponent bindingComponent, View root) {
        // There are seven slots: 0 is the root layout, and 1 to 6 are the text and divider views
        // passed to the base constructor in the order shown.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogSetFontBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (MyTextView) bindings[5]
            , (View) bindings[2]
            , (MyTextView) bindings[6]
            , (MyTextView) bindings[3]
            , (MyTextView) bindings[4]
            , (MyTextView) bindings[1]
        );
        this.titleView.setTag(titleView.getResources().getString(2131755493));
        this.dividerView.setTag(dividerView.getResources().getString(R.string.h1));
        this.subtitleView.setTag(subtitleView.getResources().getString(2131755493));
        this.contentView.setTag(contentView.getResources().getString(2131755493));
        this.detailView.setTag(detailView.getResources().getString(2131755493));
        this.actionView.setTag(actionView.getResources().getString(R.string.h_));
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(rootLayout.getResources().getString(R.string.gx));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit; it is the only bit that also triggers skin registration.
            dirtyFlags = 0x4l;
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
        switch (variableId) {
            case 25: {
                setItem((ViewTypeModel) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(ViewTypeModel item) {
        // The model itself is not watched here; only its type label is, and only once
        // executeBindings has run.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 only ever holds the label field registered in executeBindings, which is
                // why this cast holds.
                return onChangeStatus((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStatus(ObservableField<String> oFieldStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ViewTypeModel args = item;
        ObservableField<String> objectStatus = null;
        String valueStatus = null;
        boolean flag = false;
        boolean flag1 = false;
        boolean flag2 = false;
        boolean flag3 = false;
        View.OnClickListener firstClick = null;

        // Example: after construction the flags are 0x4, so the labels, listeners and skins are
        // all processed. A later label change gives 0x1, which passes the 0x7 test but not the 0x6
        // or 0x4 tests, so only the selected states are rewritten.
        if ((dirtyFlags & 0x7l) != 0) {
            if ((dirtyFlags & 0x7l) != 0) {
                objectStatus = args != null ? args.getTypeLabel() : null;
                // Moves the slot-0 watch to the current item's label, or drops it when the item or
                // the label is null.
                updateRegistration(0, objectStatus);

                // A null label leaves valueStatus null, which matches none of the four strings, so
                // no option is shown as selected.
                valueStatus = objectStatus != null ? objectStatus.get() : null;

                // Each option view is selected when the label matches its type
                flag = TextUtils.equals("4", valueStatus);

                flag1 = TextUtils.equals("3", valueStatus);

                flag2 = TextUtils.equals("2", valueStatus);

                flag3 = TextUtils.equals("1", valueStatus);
            }
            if ((dirtyFlags & 0x6l) != 0) {
                // The listener is reused; it hands out itself only while a handler is set
                if (args != null) {
                    if (clickListener == null) {
                        clickListener = new WebItemClickListener();
                    }
                    // With a null item, firstClick stays null and the four listeners below are
                    // cleared.
                    firstClick = clickListener.setHandler(args);

                }
            }
        }
        if ((dirtyFlags & 0x6l) != 0) {
            // Only the four option views get the click listener; nothing is set here on the
            // divider, the action view or the root.
            this.titleView.setOnClickListener(firstClick);
            this.subtitleView.setOnClickListener(firstClick);
            this.contentView.setOnClickListener(firstClick);
            this.detailView.setOnClickListener(firstClick);
        }
        if ((dirtyFlags & 0x7l) != 0) {
            // The title is selected for "3", the subtitle for "4", the content for "1" and the
            // detail for "2". Since the label holds one value, at most one of them is selected.
            ViewExtensionsKt.setSelectedState((View) this.titleView,flag1);

            ViewExtensionsKt.setSelectedState((View) this.subtitleView,flag);

            ViewExtensionsKt.setSelectedState((View) this.contentView,flag3);

            ViewExtensionsKt.setSelectedState((View) this.detailView,flag2);
        }

        if ((dirtyFlags & 0x4l) != 0) {
            ViewExtensionsKt.registerSkinView(this.titleView, true, null);
            ViewExtensionsKt.registerSkinView(this.dividerView, true, null);
            ViewExtensionsKt.registerSkinView(this.subtitleView, true, null);
            ViewExtensionsKt.registerSkinView(this.contentView, true, null);
            ViewExtensionsKt.registerSkinView(this.detailView, true, null);
            ViewExtensionsKt.registerSkinView(this.actionView, true, null);
            ViewExtensionsKt.registerSkinView(this.rootLayout, true, null);
        }
    }

    // Listener Stub Implementations
    public static class WebItemClickListener implements android.view.View.OnClickListener {

        private ViewTypeModel handler;

        public WebItemClickListener setHandler(ViewTypeModel handler) {
            this.handler = handler;
            return handler == null ? null : this;
        }

        @Override
        public void onClick(android.view.View v) {
            // Passes the clicked view to the model's onClick. The same listener instance serves
            // all four options.
            this.handler.onClick(v);
        }
    }
}
