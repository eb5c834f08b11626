/*
 * Binds a CustomDialog to a ConstraintLayout with six child views. Two text views show the
 * dialog's title and content observables, and two others forward clicks to the dialog's left and
 * right handlers. On a full pass, all views and the root are registered for skinning. The dirty
 * bits are 0x1 for the title field, 0x2 for the content field, 0x4 for a new item and 0x8 for a
 * full refresh. setItem, the field callbacks and invalidateAll set them, and executeBindings takes
 * and clears them and updates only the views whose bits are set.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.utils.CustomDialog;

public class FooterBinding extends HeaderBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no bound view is located by id; mapBindings finds them all by tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Both listeners are created lazily and reused across rebinds.
     */
    private FooterFirstClickListener firstListener;
    private FooterSecondClickListener secondListener;

    // Bit mask of the bindings that still have to be evaluated
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public FooterBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 is the root and slots 1 to 6 are the child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FooterBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings
    ) {
        // Local field count 2 reserves registration slots 0 and 1 for the title and content
        // fields. The array is not in view order: slot 5 becomes firstView and slot 3 becomes
        // secondView.
        super(bindingComponent, root, 2
            , (View) bindings[5]
            , (View) bindings[3]
            , (MyTextView) bindings[2]
            , (MyTextView) bindings[1]
            , (MyTextView) bindings[4]
            , (MyTextView) bindings[6]
        );
        this.firstView.setTag(firstView.getResources().getString(R.string.h1));
        this.secondView.setTag(secondView.getResources().getString(R.string.h1));
        this.thirdView.setTag(thirdView.getResources().getString(R.string.ht));
        this.fourthView.setTag(fourthView.getResources().getString(R.string.h_));
        this.fifthView.setTag(fifthView.getResources().getString(R.string.hu));
        this.sixthView.setTag(sixthView.getResources().getString(R.string.hv));
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(rootLayout.getResources().getString(R.string.ik));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-refresh bit. Every mask tested in executeBindings includes it, so this
            // one bit redoes all views.
            dirtyFlags = 8;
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
            // Id 12 is the only variable accepted; a value that is not a CustomDialog throws
            // ClassCastException.
            case 12: {
                setItem((CustomDialog) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(CustomDialog item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x4 reruns the title, content and listener branches, because each of their masks
            // includes it, but it does not rerun the skin block.
            dirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls: 0 is the title field and 1 is the content
        // field.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> observableFieldTitle, int fieldId) {
        // ObservableField reports a new value with field id 0. Other ids return false, so no
        // rebind is requested for them.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> observableFieldSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2l;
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

        CustomDialog args = item;
        ObservableField<String> objectTitle = null;
        String valueTitle = null;
        ObservableField<String> objectSubtitle = null;
        String valueSubtitle = null;
        View.OnClickListener firstClick = null;
        View.OnClickListener secondClick = null;

        // Example: when only the content field changes, the mask is 0x2. It matches 0xf and 0xe
        // but not 0xd or 0xc, so only the content is reread and only thirdView is updated.
        if ((dirtyFlags & 0xfl) != 0) {
            if ((dirtyFlags & 0xdl) != 0) {
                objectTitle = args != null ? args.getTitleOb() : null;
                // updateRegistration moves slot 0 onto the current item's field, so a replaced
                // item's old field stops marking this binding dirty; a null field just clears the
                // slot.
                updateRegistration(0, objectTitle);

                // A missing item or field yields null text.
                valueTitle = objectTitle != null ? objectTitle.get() : null;

            }
            if ((dirtyFlags & 0xcl) != 0) {
                // The listeners are reused; they hand out themselves only while a handler is set
                if (args != null) {
                    if (firstListener == null) {
                        firstListener = new FooterFirstClickListener();
                    }
                    // With a null item, both click values stay null, which clears the listeners on
                    // fifthView and sixthView.
                    firstClick = firstListener.setHandler(args);

                    if (secondListener == null) {
                        secondListener = new FooterSecondClickListener();
                    }
                    secondClick = secondListener.setHandler(args);

                }
            }
            if ((dirtyFlags & 0xel) != 0) {
                // The text shown here comes from getContentOb, not from a separate subtitle field.
                objectSubtitle = args != null ? args.getContentOb() : null;

                updateRegistration(1, objectSubtitle);

                valueSubtitle = objectSubtitle != null ? objectSubtitle.get() : null;


            }
        }
        // Skin registration runs only on a full refresh, never on item or field changes.
        if ((dirtyFlags & 0x8l) != 0) {


            ViewExtensionsKt.registerSkinView(this.firstView, true, null);
            ViewExtensionsKt.registerSkinView(this.secondView, true, null);
            ViewExtensionsKt.registerSkinView(this.thirdView, true, null);
            ViewExtensionsKt.registerSkinView(this.fourthView, true, null);
            ViewExtensionsKt.registerSkinView(this.fifthView, true, null);
            ViewExtensionsKt.registerSkinView(this.sixthView, true, null);
            ViewExtensionsKt.registerSkinView(this.rootLayout, true, null);
        }
        if ((dirtyFlags & 0xel) != 0) {
            // Content text goes to thirdView, and the title text, below, goes to fourthView.
            TextViewBindingAdapter.setText(this.thirdView, valueSubtitle);
        }
        if ((dirtyFlags & 0xdl) != 0) {
            TextViewBindingAdapter.setText(this.fourthView, valueTitle);
        }
        if ((dirtyFlags & 0xcl) != 0) {
            this.fifthView.setOnClickListener(firstClick);
            this.sixthView.setOnClickListener(secondClick);
        }
    }

    // Listener Stub Implementations
    public static class FooterFirstClickListener implements View.OnClickListener {

        private CustomDialog handler;

        public FooterFirstClickListener setHandler(CustomDialog handler) {
            this.handler = handler;
            // Returns null for a null handler, so the view ends up with no listener.
            return handler == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            // Forwards to the dialog's onLeftClick; the second listener below calls onRightClick.
            this.handler.onLeftClick(v);
        }
    }

    public static class FooterSecondClickListener implements View.OnClickListener {

        private CustomDialog handler;

        public FooterSecondClickListener setHandler(CustomDialog handler) {
            this.handler = handler;
            return handler == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.handler.onRightClick(v);
        }
    }
}
