/*
 * Binds a CustomDialog, held in the user field, to a ConstraintLayout header with three text
 * views, two dividers and the root. The dialog's content field fills titleText, and its left and
 * right text fields fill subtitleText and valueText, each of which is hidden when its text is
 * empty. Those same two views forward clicks to the dialog's left and right handlers. The dirty
 * bits are 0x1 for left text, 0x2 for content, 0x4 for right text, 0x8 for a new user and 0x10 for
 * a full refresh; executeBindings takes the mask and updates only the matching views.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.utils.CustomDialog;

public class HeaderBinding extends ProfileHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private HeaderFirstClickListener firstListener;
    private HeaderSecondClickListener secondListener;

    // Bit mask of the bindings that still have to be evaluated
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public HeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: slot 0 is the root layout and slots 1 to 5 are the child views, in the order
        // passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 reserves registration slots 0, 1 and 2 for the left text, content
        // and right text fields.
        super(bindingComponent, root, 3
                , (MyTextView) bindings[1]
                , (View) bindings[2]
                , (MyTextView) bindings[3]
                , (MyTextView) bindings[5]
                , (View) bindings[4]
        );
        this.titleText.setTag(titleText.getResources().getString(R.string.gy));
        this.topDivider.setTag(topDivider.getResources().getString(R.string.h1));
        this.subtitleText.setTag(subtitleText.getResources().getString(R.string.gz));
        this.valueText.setTag(valueText.getResources().getString(R.string.h0));
        this.bottomDivider.setTag(bottomDivider.getResources().getString(R.string.h1));
        rootLayout = (ConstraintLayout) bindings[0];
        // Each view's tag is replaced with a resource string after mapping; the two dividers share
        // the same string.
        this.rootLayout.setTag(rootLayout.getResources().getString(R.string.ik));

        // setRootTag attaches the binding to the root view, and invalidateAll schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which every mask tested in executeBindings contains.
            dirtyFlags = 16;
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
        // Variable id 12 maps to setUser, and any other id returns false; a value that is not a
        // CustomDialog throws ClassCastException.
        switch (variableId) {
            case 12: {
                setUser((CustomDialog) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUser(CustomDialog user) {
        this.user = user;
        synchronized (this) {
            // 0x8 reruns every data branch and the listener branch, but not the skin block guarded
            // by 0x10.
            dirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot matches an updateRegistration call in executeBindings: 0 is left text, 1 is
        // content and 2 is right text.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeContent((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> oFieldTitle, int fieldId) {
        // Only field id 0, which ObservableField reports when its value is set, marks the matching
        // bit; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> oFieldSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContent(ObservableField<String> oFieldContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is taken and cleared under the lock, so a change that lands during this pass
        // sets new bits for another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CustomDialog args = user;
        ObservableField<String> objectTitle = null;
        String valueTitle = null;
        ObservableField<String> objectSubtitle = null;
        String valueSubtitle = null;
        ObservableField<String> objectContent = null;
        String valueContent = null;
        boolean flag = false;
        View.OnClickListener firstClick = null;
        View.OnClickListener secondClick = null;
        int valueGone = 0;
        int valueContentGone = 0;

        if ((dirtyFlags & 0x1fl) != 0) {
            // Example: when only the left text field changes, the mask is 0x1. It matches 0x1f and
            // 0x19 only, so just subtitleText's text and visibility are redone.
            if ((dirtyFlags & 0x19l) != 0) {
                objectTitle = args != null ? args.getLeftTextOb() : null;

                // Moves slot 0 onto the current dialog's field, so changes to a previous dialog's
                // field stop reaching this binding.
                updateRegistration(0, objectTitle);

                valueTitle = objectTitle != null ? objectTitle.get() : null;

                // Null or empty text makes flag false.
                flag = !(TextUtils.isEmpty(valueTitle));
                if ((dirtyFlags & 0x19l) != 0) {
                    if (flag) {
                        dirtyFlags |= 128l;
                    } else {
                        dirtyFlags |= 256l;
                    }
                }

                // Hide the text view when it has no text
                valueGone = flag ? 0 : 8;
            }
            if ((dirtyFlags & 0x18l) != 0) {
                // The listeners are reused; they hand out themselves only while a handler is set
                if (args != null) {
                    // With a null user, both click values stay null, which clears the listeners on
                    // both views.
                    if (firstListener == null) {
                        firstListener = new HeaderFirstClickListener();
                    }
                    firstClick = firstListener.setHandler(args);

                    if (secondListener == null) {
                        secondListener = new HeaderSecondClickListener();
                    }
                    secondClick = secondListener.setHandler(args);

                }
            }
            if ((dirtyFlags & 0x1al) != 0) {
                // This text comes from the content field, not from a separate subtitle field.
                objectSubtitle = args != null ? args.getContentOb() : null;

                updateRegistration(1, objectSubtitle);

                valueSubtitle = objectSubtitle != null ? objectSubtitle.get() : null;
            }
            if ((dirtyFlags & 0x1cl) != 0) {
                objectContent = args != null ? args.getRightTextOb() : null;
                updateRegistration(2, objectContent);

                valueContent = objectContent != null ? objectContent.get() : null;

                // flag is reused here for the right text, so from this point on it no longer
                // reflects the left text.
                flag = !(TextUtils.isEmpty(valueContent));
                if ((dirtyFlags & 0x1cl) != 0) {
                    if (flag) {
                        dirtyFlags |= 32l;
                    } else {
                        dirtyFlags |= 64l;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE, so valueText is shown only with
                // non-empty text; an empty string gives 8 and the view takes no space.
                valueContentGone = flag ? 0 : 8;

            }
        }
        if ((dirtyFlags & 0x1al) != 0) {
            // Content text goes to titleText, while subtitleText and valueText get the left and
            // right text.
            TextViewBindingAdapter.setText(this.titleText, valueSubtitle);
        }
        // Skin registration happens only on a full refresh.
        if ((dirtyFlags & 0x10l) != 0) {

            ViewExtensionsKt.registerSkinView(this.titleText, true, null);
            ViewExtensionsKt.registerSkinView(this.topDivider, true, null);
            ViewExtensionsKt.registerSkinView(this.subtitleText, true, null);
            ViewExtensionsKt.registerSkinView(this.valueText, true, null);
            ViewExtensionsKt.registerSkinView(this.bottomDivider, true, null);
            ViewExtensionsKt.registerSkinView(this.rootLayout, true, null);
        }
        if ((dirtyFlags & 0x18l) != 0) {
            // subtitleText routes clicks to onLeftClick, and valueText routes them to
            // onRightClick.
            this.subtitleText.setOnClickListener(firstClick);
            this.valueText.setOnClickListener(secondClick);
        }
        if ((dirtyFlags & 0x19l) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, valueTitle);

            // Visibility is set together with the text, so a view whose text becomes empty is
            // hidden in the same pass.
            this.subtitleText.setVisibility(valueGone);
        }
        if ((dirtyFlags & 0x1cl) != 0) {
            TextViewBindingAdapter.setText(this.valueText, valueContent);

            this.valueText.setVisibility(valueContentGone);
        }
    }

    public static class HeaderFirstClickListener implements View.OnClickListener {

        private CustomDialog handler;

        public HeaderFirstClickListener setHandler(CustomDialog handler) {
            this.handler = handler;
            // A null handler gives a null listener, which removes the view's click handling.
            return handler == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            // Forwards the click to the dialog's onLeftClick; the second listener below uses
            // onRightClick.
            this.handler.onLeftClick(v);
        }
    }

    public static class HeaderSecondClickListener implements View.OnClickListener {

        private CustomDialog handler;

        public HeaderSecondClickListener setHandler(CustomDialog handler) {
            this.handler = handler;
            return handler == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.handler.onRightClick(v);
        }
    }
}
