/*
 * Binds a MineHeadViewModel to a row. Its avatar URL and logged-in flag drive the image, its name
 * field drives the title, and one shared click listener forwards taps on the image and title to
 * the model. Observable changes and setItem set dirty bits under a lock. executeBindings snapshots
 * and clears those bits, reads only the values whose masks match, re-registers the model's
 * observables, and then updates just the affected views. invalidateAll, run from the constructor,
 * forces a full pass.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.recycler.RecyclerView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mainhome.model.MineHeadViewModel;
import com.obnonia.bjissue.utils.ImageUtils;

public class MainHomeItemBindingImpl extends MainHomeItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The container is found by its id and lands at index 3; the root, image and title come at
        // indexes 0, 1 and 2.
        sViewsWithIds.put(R.id.s6, 3);
    }
    private final RelativeLayout rootLayout;
    /**
     * Created lazily on the first pass that has a model and reused afterwards; withItem retargets
     * it to the current model.
     */
    private ItemClickListener clickHandler;

    /**
     * Bits: 0x1 logged-in flag, 0x2 name, 0x4 avatar URL, 0x8 model, 0x10 full invalidation.
     */
    private long dirtyFlags = -1L;

    public MainHomeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainHomeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of tracked observables, local fields 0 to 3, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 4
                , (com.obnonia.bjissue.customview.MyImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.obnonia.bjissue.customview.MyTextView) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image.setTag(null);
        // Unlike the root and image tags, which are cleared, the title's tag is set to a string
        // resource.
        this.title.setTag(this.title.getResources().getString(R.string.jp));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies in every mask in executeBindings, so all views rebind. Only this bit runs
            // registerSkinView.
            dirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setItem((MineHeadViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(MineHeadViewModel item) {
        // The model is local field 3, so a whole-object notification from it later sets 0x8
        // through onItemChanged.
        updateRegistration(3, item);
        this.model = item;
        synchronized(this) {
            // 0x8 lies in all three masks 0x1d, 0x1a and 0x18, so a new model refreshes the image,
            // the title and the listener.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSelectedChanged((ObservableBoolean) obj, fieldId);
            case 1:
                return onTitleChanged((ObservableField<String>) obj, fieldId);
            case 2:
                return onSubtitleChanged((ObservableField<String>) obj, fieldId);
            case 3:
                return onItemChanged((MineHeadViewModel) obj, fieldId);
        }
        return false;
    }
    private boolean onSelectedChanged(ObservableBoolean observable, int fieldId) {
        // As in the other handlers, only field id 0 sets a bit; any other property id returns
        // false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChanged(MineHeadViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean modelLoginedB = false;
        MineHeadViewModel model = this.model;
        ObservableBoolean modelLogined = null;
        android.databinding.ObservableField<java.lang.String> modelAvatarImageUrl = null;
        java.lang.String modelAvatarImageUrlBJavaLangObjectNullString = null;
        android.graphics.drawable.Drawable modelLoginedBDrawableLandroidGraphicsDrawableDrawableNullImageViewmodelAvatarImageUrlBJavaLangObjectNullString = null;
        android.databinding.ObservableField<java.lang.String> modelName = null;
        java.lang.String modelNameBJavaLangObjectNullString = null;
        ItemClickListener modelItemClickListenerCustomControllerGeneratedNull = null;

        // Example: an avatar URL change sets 0x4. 0x4 & 0x1d is nonzero, so the image reloads,
        // while 0x4 & 0x1a and 0x4 & 0x18 are zero, so the title and listener stay untouched.
        if (((dirtyFlags & 0x1fL) != 0)) {


            if (((dirtyFlags & 0x1dL) != 0)) {

                        // Both observables are re-registered each time this branch runs, tying
                        // local fields 0 and 2 to the current model's fields. With a null model,
                        // modelLoginedB stays false and the URL stays null.
                        modelLogined = (model != null) ? model.getLoggedIn() : null;
                        modelAvatarImageUrl = (model != null) ? model.getAvatarImageUrl() : null;
                        updateRegistration(0, modelLogined);
                        updateRegistration(2, modelAvatarImageUrl);


                if (modelLogined != null) {
                    modelLoginedB = modelLogined.get();
                }


                if((dirtyFlags & 0x1dL) != 0) {
                    if(modelLoginedB) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                if (modelAvatarImageUrl != null) {
                    modelAvatarImageUrlBJavaLangObjectNullString = modelAvatarImageUrl.get();
                }


                        // placeholder drawable depends on the logged-in state
                        modelLoginedBDrawableLandroidGraphicsDrawableDrawableNullImageViewmodelAvatarImageUrlBJavaLangObjectNullString = getDrawableFromResource(image,
                                modelLoginedB ? com.obnonia.bjissue.R.drawable.gl : com.obnonia.bjissue.R.drawable.gn
                        );
            }
            if (((dirtyFlags & 0x1aL) != 0)) {

                        // The name field is local field 1, so later set() calls on it mark 0x2 and
                        // refresh only the title.
                        modelName = (model != null) ? model.getNameText() : null;
                        updateRegistration(1, modelName);


                if (modelName != null) {
                    modelNameBJavaLangObjectNullString = modelName.get();
                }
            }
            if (((dirtyFlags & 0x18L) != 0)) {

                        // A null model yields a null listener, which clears the click handlers on
                        // both views; otherwise the reused listener is retargeted with withItem.
                        modelItemClickListenerCustomControllerGeneratedNull = ((model) != (null)) ? ((clickHandler == null) ? (clickHandler = new ItemClickListener()) : clickHandler).withItem(model) : null;

            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

                this.image.setOnClickListener(modelItemClickListenerCustomControllerGeneratedNull);
                this.title.setOnClickListener(modelItemClickListenerCustomControllerGeneratedNull);
        }
        // The URL may be null here; ImageUtils.loadImageWithDrawable receives it together with the
        // placeholder drawable chosen above.
        if ((dirtyFlags & 0x1dL) != 0) {

            ImageUtils.loadImageWithDrawable(this.image, modelAvatarImageUrlBJavaLangObjectNullString, modelLoginedBDrawableLandroidGraphicsDrawableDrawableNullImageViewmodelAvatarImageUrlBJavaLangObjectNullString);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // TextViewBindingAdapter.setText returns early when the text has not changed, so a
            // notify that carries the same name leaves the title as it is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelNameBJavaLangObjectNullString);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            ViewExtensionsKt.registerSkinView(this.title, true, (RecyclerView.Adapter) null);
        }
    }
    // Listener Stub Implementations
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private MineHeadViewModel item;
        /**
         * Returns null for a null item, so the caller can pass the result straight to
         * setOnClickListener to clear it.
         */
        public ItemClickListener withItem(MineHeadViewModel item) {
            this.item = item;
            return (item == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Acts on whichever item the last withItem call stored; because the binding reuses one
            // listener, that is the model from the latest listener rebind.
            this.item.onViewAttached(arg0);
        }
    }
}
