/*
 * Binds the change-skin screen's layout to a FontSizeViewModel, showing one of four icons that
 * matches the model's selected label. setModel and changes to the model or its label field set
 * bits in mDirtyFlags and request a rebind. executeBindings then reads and clears those bits under
 * a lock. It looks up the current label, attaches one shared click listener to the four panels,
 * and makes only the matching icon visible. The panel views and avatarImage come from the
 * inherited ImageGridBinding. The three icons and the root container are held here.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.mine.model.FontSizeViewModel;

public class ActivityChangeSkinBinding extends ImageGridBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four layout view ids to slots 9 to 12 of the bindings array. The constructor passes
     * those slots to the superclass as its plain View arguments.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created on the first bind that has a model, then reused. Each later model change rebinds it
     * instead of allocating a new listener.
     */
    private ActivityChangeSkinBinding.ModelClickListener clickListener;
    /**
     * Bit 1 means the label field changed, bit 2 means the model changed, and bit 4 means a full
     * invalidation. Starting at -1 marks everything dirty until the constructor's invalidateAll
     * replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout container;
    private final MyImageView iconOne;
    private final MyImageView iconTwo;
    private final MyImageView iconThree;

    static {
        sViewsWithIds.put(R.id.oo, 9);
        sViewsWithIds.put(R.id.ok, 10);
        sViewsWithIds.put(R.id.od, 11);
        sViewsWithIds.put(R.id.og, 12);
    }

    public ActivityChangeSkinBinding(DataBindingComponent bindingComponent, View view) {
        // Collects 13 views from the inflated hierarchy into one array. The id map fills slots 9
        // to 12, and the private constructor casts each slot to its view type.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private ActivityChangeSkinBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes 2 as the local field count, for the two observables tracked here: id 0 is the
        // label field and id 1 is the model.
        super(bindingComponent, view, 2, (RelativeLayout) bindings[5], (RelativeLayout) bindings[7],
                (RelativeLayout) bindings[3], (RelativeLayout) bindings[1], (View) bindings[11],
                (View) bindings[12], (View) bindings[10], (View) bindings[9],
                (MyImageView) bindings[8]);
        this.leftPanel.setTag(this.leftPanel.getResources().getString(R.string.ib));
        this.centerPanel.setTag(this.centerPanel.getResources().getString(R.string.ib));
        this.rightPanel.setTag(this.rightPanel.getResources().getString(R.string.ib));
        this.bottomPanel.setTag(this.bottomPanel.getResources().getString(R.string.ib));
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(this.container.getResources().getString(R.string.hq));
        this.iconOne = (MyImageView) bindings[2];
        this.iconOne.setTag(this.iconOne.getResources().getString(R.string.gh));
        this.iconTwo = (MyImageView) bindings[4];
        this.iconTwo.setTag(this.iconTwo.getResources().getString(R.string.gh));
        this.iconThree = (MyImageView) bindings[6];
        this.iconThree.setTag(this.iconThree.getResources().getString(R.string.gh));
        this.avatarImage.setTag(this.avatarImage.getResources().getString(R.string.gh));
        setRootTag(view);
        // Sets bit 4 so that the first executeBindings takes every branch: listeners, label lookup
        // and all icon visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if(25 == variableId) {
            this.setModel((FontSizeViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setModel(FontSizeViewModel Model) {
        // Observes the new model under local field id 1, so its property changes come back through
        // onFieldChange case 1 as bit 2.
        this.updateRegistration(1, Model);
        this.mUserModel = Model;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        // Reports the variable as changed before scheduling the rebind, so observers of this
        // binding see the new model.
        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        // Dispatches on the local field id given to updateRegistration. Returning true means a
        // dirty bit was set and a rebind is needed.
        switch(localFieldId) {
            case 0:
                result = this.onChangeTextField((ObservableField)object, fieldId);
                break;
            case 1:
                result = this.onChangeModel((FontSizeViewModel) object, fieldId);
                break;
            default:
                result = false;
        }

        return result;
    }

    private boolean onChangeTextField(ObservableField<String> TextField, int fieldId) {
        // Only field id 0 marks the label as dirty. Any other id returns false and leaves the
        // flags unchanged.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeModel(FontSizeViewModel Model, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        boolean isType3 = false;
        boolean isType5 = false;
        boolean isType1 = false;
        boolean isType2 = false;
        ActivityChangeSkinBinding.ModelClickListener JavaDocInfo = null;
        long dirtyFlags;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // while binding runs sets fresh bits, and hasPendingBindings then reports another pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ObservableField TextField = null;
        FontSizeViewModel Model = this.mUserModel;
        String selectedLabel = null;
        if((dirtyFlags & 7L) != 0L) {
            // Listeners are rebuilt only on a model change or full invalidation (bits 2 or 4). A
            // label-only change (bit 1) keeps the current listeners.
            if((dirtyFlags & 6L) != 0L && Model != null) {
                if(this.clickListener == null) {
                    this.clickListener = new ActivityChangeSkinBinding.ModelClickListener();
                }

                JavaDocInfo = this.clickListener.bind(Model);
            }

            if(Model != null) {
                TextField = Model.getSelectedLabel();
            }

            // Re-registers local field id 0 to whatever label field the current model exposes.
            // Swapping models therefore stops tracking the old field and starts tracking the new
            // one.
            this.updateRegistration(0, TextField);
            if(TextField != null) {
                selectedLabel = (String)TextField.get();
            }

            // The label string picks the icon. For "2", only isType2 is true, so iconTwo becomes
            // visible and the other three are hidden. A null or unmatched label hides all four.
            isType3 = TextUtils.equals("3", selectedLabel);
            isType1 = TextUtils.equals("1", selectedLabel);
            isType2 = TextUtils.equals("2", selectedLabel);
            isType5 = TextUtils.equals("5", selectedLabel);
            // Records each comparison result in higher bits: 256 or 128 here, 16 or 8, 1024 or
            // 512, and 64 or 32 below. No step after this reads them back.
            if((dirtyFlags & 7L) != 0L) {
                if(isType3) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            if((dirtyFlags & 7L) != 0L) {
                if(isType1) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            if((dirtyFlags & 7L) != 0L) {
                if(isType2) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            if((dirtyFlags & 7L) != 0L) {
                if(isType5) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        }

        // 0 is View.VISIBLE and 8 is View.GONE, so hidden icons take up no layout space.
        int type3Visibility = isType3?0:8;
        int type1Visibility = isType1?0:8;
        int type2Visibility = isType2?0:8;
        int type5Visibility = isType5?0:8;
        if((6L & dirtyFlags) != 0L) {
            // One listener instance serves all four panels. It is null when the model is null,
            // which clears the panel clicks.
            this.leftPanel.setOnClickListener(JavaDocInfo);
            this.centerPanel.setOnClickListener(JavaDocInfo);
            this.rightPanel.setOnClickListener(JavaDocInfo);
            this.bottomPanel.setOnClickListener(JavaDocInfo);
        }


        // Applies visibility on any dirty bit. The booleans are only computed inside the matching
        // block above, so these values are always current when used.
        if((dirtyFlags & 7L) != 0L) {
            this.iconOne.setVisibility(type1Visibility);
            this.iconTwo.setVisibility(type2Visibility);
            this.iconThree.setVisibility(type3Visibility);
            this.avatarImage.setVisibility(type5Visibility);
        }

    }

    /**
     * Forwards panel clicks to the bound model's onViewAttached, passing the clicked view. One
     * instance is shared by all four panels.
     */
    public static class ModelClickListener implements View.OnClickListener {
        private FontSizeViewModel model;

        public ActivityChangeSkinBinding.ModelClickListener bind(FontSizeViewModel model) {
            this.model = model;
            // Returns null for a null model, so the views end up with no click listener rather
            // than one holding no model.
            return model == null?null:this;
        }

        @Override
        public void onClick(View view) {
            this.model.onViewAttached(view);
        }
    }
}
