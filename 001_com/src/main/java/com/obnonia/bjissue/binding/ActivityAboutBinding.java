/*
 * Binds an AboutViewModel to the about layout's views, which the MineItemBinding base holds.
 * Setting the model, or a change in its version-text field, marks bits in dirtyFlags and asks for
 * a rebind. executeBindings then takes the flags and updates only the views those bits touch. The
 * version text fills content, and one shared ClickHandler sends taps on icon, subtitle and content
 * to the model. subtitle gets fixed text, made from two string resources, only on a full rebind.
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
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;

public class ActivityAboutBinding extends MineItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no expression: R.id.g gets slot 4 of the mapBindings array,
     * and that view is passed to the base first.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.g, 4);
    }
    private final ConstraintLayout rootLayout;
    private com.obnonia.bjissue.binding.ActivityAboutBinding.ClickHandler clickHandler;

    public ActivityAboutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding watches: local id 0 for the version-text
        // field and 1 for the model.
        super(bindingComponent, root, 2
            , (MyTextView) bindings[4]
            , (MyImageView) bindings[1]
            , (MyTextView) bindings[3]
            , (MyTextView) bindings[2]
        );
        this.icon.setTag(icon.getResources().getString(R.string.g0));

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(rootLayout.getResources().getString(R.string.hq));

        this.subtitle.setTag(null);
        this.content.setTag(null);

        setRootTag(root);
        // Queues the first pass; with no model yet it sets the subtitle text, gives content null
        // text and removes the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replacing the flags rather than or-ing them is enough, because bit 2 falls inside
            // every mask executeBindings tests, so every step reruns.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 25 is the variable id of this layout's model; any other id is refused with false.
        if (25 == variableId) {
            setItem((com.obnonia.bjissue.mine.model.AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.obnonia.bjissue.mine.model.AboutViewModel item) {
        // Watches the model as local id 1, so its property changes reach onChangeItem.
        this.updateRegistration(1, item);
        this.model = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeItem((com.obnonia.bjissue.mine.model.AboutViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        // Field id 0 stands for a change to all properties; any other property id leaves the flags
        // as they are.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(com.obnonia.bjissue.mine.model.AboutViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views update sets fresh bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.obnonia.bjissue.mine.model.AboutViewModel model = this.model;
        ObservableField<String> titleModel = null;
        java.lang.String titleModelToString = null;
        com.obnonia.bjissue.binding.ActivityAboutBinding.ClickHandler androidDatabindingAddendVaule = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    titleModel = model.getVersionText();
                }
                // Points local id 0 at the current field, or at none for a null model, so the
                // field of a replaced model no longer marks this binding.
                updateRegistration(0, titleModel);

                if (titleModel != null) {
                    titleModelToString = titleModel.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (model != null) {
                    // One handler is reused across passes; withItem returns null for a null model,
                    // and the listeners below are then removed.
                    androidDatabindingAddendVaule = (clickHandler == null) ? (clickHandler = new com.obnonia.bjissue.binding.ActivityAboutBinding.ClickHandler()) : clickHandler;
                    androidDatabindingAddendVaule = androidDatabindingAddendVaule.withItem(model);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.icon.setOnClickListener(androidDatabindingAddendVaule);
            this.subtitle.setOnClickListener(androidDatabindingAddendVaule);
            this.content.setOnClickListener(androidDatabindingAddendVaule);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only bit 2 leads here, so this text is set at construction and after invalidateAll,
            // never on a model change.
            TextViewBindingAdapter.setText(this.subtitle, (this.subtitle.getResources().getString(R.string.ai)+this.subtitle.getResources().getString(R.string.k8)));
        }
        // Example: the version field changes, giving flags 0x1; this step and the read above run,
        // while the listener and subtitle steps (masks 0x6 and 0x4) are skipped.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.content, titleModelToString);
        }
    }
    public static class ClickHandler implements android.view.View.OnClickListener{
        private com.obnonia.bjissue.mine.model.AboutViewModel item;
        public ClickHandler withItem(com.obnonia.bjissue.mine.model.AboutViewModel item) {
            this.item = item;
            return this.item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Hands the tapped view to the model, so one handler serves icon, subtitle and
            // content.
            this.item.onViewAttached(view);
        }
    }
    // bit 0: version text changed, bit 1: item changed, bit 2: full rebind
    private  long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
