/*
 * Binds a PhotoSaveModel to a pager item layout. The page-index label sets a tab's text and
 * visibility, the model's scale sets the alpha of the indicator and container, and clicks on the
 * second tab call the model's onViewAttached. Changes arrive through setItem or through observers
 * on three slots (label field, scale field, item); each sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits under the lock and refreshes only the
 * views whose inputs are marked dirty.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.MyViewPager;
import com.obnonia.bjissue.web.model.PhotoSaveModel;

public class WebItemBinding extends PagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only photos_pager is located by id, into slot 5 of the six-slot bindings array.
        // mapBindings fills slots 0 to 4 from the other views, whose tags the constructor then
        // clears.
        sViewsWithIds.put(R.id.photos_pager, 5);
    }
    // views
    private final FrameLayout rootLayout;
    // variables
    private ClickHandler clickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public WebItemBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds));
    }

    private WebItemBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // Three local field slots, matching the cases of onFieldChange: 0 is the label field, 1
        // the scale field and 2 the item.
        super(bindingComponent, root, 3
                , (MyTextView) bindings[3]
                , (MyTextView) bindings[4]
                , (MyViewPager) bindings[5]
                , (View) bindings[1]
                , (RelativeLayout) bindings[2]
        );
        this.tabOne.setTag(null);
        this.tabTwo.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.indicator.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 falls inside every mask tested in executeBindings (0xd, 0xc, 0xe), so the next
            // pass refreshes text, listener and alpha.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type throws ClassCastException.
        if (25 == variableId) {
            setItem((PhotoSaveModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(PhotoSaveModel item) {
        updateRegistration(2, item);
        this.viewModel = item;
        synchronized (this) {
            // Bit 2 is also inside all three masks, so a new item refreshes every bound view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeItemAlpha((ObservableFloat) object, fieldId);
            case 2:
                return onChangeItem((PhotoSaveModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemTitle(ObservableField<String> ItemTitle, int fieldId) {
        // Field id 0 is the whole-object notification an ObservableField sends from set. Returning
        // true tells the framework a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAlpha(ObservableFloat ItemAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(PhotoSaveModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change that arrives during this pass
        // sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotoSaveModel item = viewModel;
        float ItemAlpha = 0f;
        int itemTitleGetEmptyViewVISIBLEViewGONE = 0;
        ClickHandler androidDatabindingViewDataBindingSafeUnboxViewModelOnViewAttachedItem = null;
        String ItemTitle = null;
        ObservableField<String> itemPageIndexLabel = null;
        ObservableFloat itemScale = null;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.ItemTitle
                        itemPageIndexLabel = item.getPageIndexLabel();
                    }
                    // Registering even a null observable releases whatever slot 0 watched before,
                    // so an old item's label stops triggering rebinds.
                    updateRegistration(0, itemPageIndexLabel);
                    if (itemPageIndexLabel != null) {
                        ItemTitle = itemPageIndexLabel.get();
                    }
                    // Null and "" both count as empty and give GONE; any non-empty label gives
                    // VISIBLE.
                    boolean itemTitleEmpty = TextUtils.isEmpty(ItemTitle);
                    if ((dirtyFlags & 0xdL) != 0) {
                        dirtyFlags |= itemTitleEmpty ? 0x20L : 0x10L;
                    }

                // read TextUtils.isEmpty(item.ItemTitle) ? View.GONE : View.VISIBLE
                itemTitleGetEmptyViewVISIBLEViewGONE = itemTitleEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Only an item change or a full invalidate (bits 2 and 3) rebuilds the listener; label
            // or scale changes leave it alone.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (item != null) {
                        if (this.clickListener == null) {
                            this.clickListener = new ClickHandler();
                        }
                        androidDatabindingViewDataBindingSafeUnboxViewModelOnViewAttachedItem = this.clickListener.setItem(item);
                    }

            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (item != null) {
                        // read item.Scale
                        itemScale = item.getScale();
                    }
                    updateRegistration(1, itemScale);
                    if (itemScale != null) {
                        // When item or scale is null, ItemAlpha stays 0f, so the indicator and
                        // container become fully transparent.
                        ItemAlpha = itemScale.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.tabOne, ItemTitle);
            this.tabOne.setVisibility(itemTitleGetEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null item leaves the listener variable null, which clears any earlier click
            // listener on tabTwo.
            this.tabTwo.setOnClickListener(androidDatabindingViewDataBindingSafeUnboxViewModelOnViewAttachedItem);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // setAlpha needs API 11

                if (getBuildSdkInt() >= 11) {

                    this.indicator.setAlpha(ItemAlpha);
                    this.container.setAlpha(ItemAlpha);
                }
        }
    }
    public static class ClickHandler implements View.OnClickListener{
        private PhotoSaveModel item;

        public ClickHandler setItem(PhotoSaveModel item) {
            this.item = item;
            // Returning null for a null item lets the caller install no listener rather than one
            // with no item to call.
            return (item == null)? null : this;
        }
        @Override
        public void onClick(View view) {
            // item is non-null here when the handler was installed by executeBindings, which only
            // calls setItem with a non-null item.
            item.onViewAttached(view);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.ItemTitle
        flag 1 (0x2L): item.ItemAlpha
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
