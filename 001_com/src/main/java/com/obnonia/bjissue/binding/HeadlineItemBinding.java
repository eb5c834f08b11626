/*
 * Binds a NewsItemViewModel to a one-row category header made of a LinearLayout, a divider view
 * and a MyTextView. setItem stores the model, registers it for change callbacks in local slot 0
 * and sets dirty bit 0x1, while invalidateAll sets bit 0x2. Either bit makes the next
 * executeBindings pass read the model's News item and work out visibility, tag, text, colour and
 * click handling from its itemType and catname. dirtyFlags is the state these methods share, and
 * it is read and cleared only while holding the object's lock.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.base.BaseRecyclerAdapter;
import com.obnonia.bjissue.base.BaseViewHolder;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.dbentity.News;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public class HeadlineItemBinding extends BaseHomeItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout layout;
    private final View divider;
    private final MyTextView titleView;
    /**
     * Bit set of pending work: 0x1 means the item changed and 0x2 means a full rebind. It starts
     * at -1 so hasPendingBindings reports true even before the constructor's invalidateAll narrows
     * it to 0x2.
     */
    private long dirtyFlags = -1L;

    public HeadlineItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of views collected from root; with no includes and no id map, all three
        // are found by their binding tags and land in bindings[0..2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HeadlineItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one local observable slot, the one setItem fills through
        // updateRegistration(0, item).
        super(bindingComponent, root, 1
            );
        this.layout = ((LinearLayout) bindings[0] );
        // Each view's tag is cleared once it is mapped; only the root keeps a tag, set by
        // setRootTag below.
        this.layout.setTag(null);
        this.divider = ((View) bindings[1] );
        this.divider.setTag(null);
        this.titleView = ((MyTextView) bindings[2] );
        this.titleView.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views get values even if setItem is never called; with a
        // null item that pass hides the whole row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks the initial binding as pending
            dirtyFlags = 0x2L;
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
            // Only this variable id is accepted; any other id returns false so the caller can tell
            // the variable is not one this binding holds.
            if (25 == variableId) {
                setItem((NewsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(NewsItemViewModel item) {
        // Moves the change listener from the previous model to this one before storing it, so
        // notifications from an old row model stop marking this binding dirty.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so every other id falls through to false.
                return onChangeItem((NewsItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(NewsItemViewModel item, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change of one named property returns false, leaves dirtyFlags untouched and so
        // triggers no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked block: a setItem that arrives while binding runs
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewsItemViewModel item = this.item;
        int dividerVisibility = 0;
        String titleViewTag = null;
        boolean isHeadLine = false;
        boolean isEmptyCategory = false;
        int typed = 0;
        int layoutVisibility = 0;
        int titleViewTextColor = 0;
        BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder> itemRecyclerHolder = null;
        News item_Item = null;
        boolean headlineBoolean = false;
        String item_Catname = null;

        // With a null item or a null News, typed stays 0 and catname stays null, so
        // isEmptyCategory is true, the row is hidden (8 is View.GONE) and the divider stays
        // visible.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.item
                    item_Item = item.getItem();
                    // read item.recyclerHolder
                    itemRecyclerHolder = item.getRecyclerHolder();
                }

                // Example: itemType 8 with catname equal to the literal below gives divider GONE,
                // tag R.string.j7 and the header colour; itemType 3 with another non-empty name
                // gives a visible divider, R.string.j6 and the channel colour.
                if (item_Item != null) {
                    // read item.item.itemType
                    typed = item_Item.getItemType();
                    // read item.item.catname
                    item_Catname = item_Item.getCatname();
                }

                // read item.item.itemType == 8
                headlineBoolean = typed == 8;
                // read ("头条").equals(item.item.catname)
                isHeadLine = ("头条").equals(item_Catname);
                // read TextUtils.isEmpty(item.item.catname)
                isEmptyCategory = TextUtils.isEmpty(item_Catname);
            if ((dirtyFlags & 0x3L) != 0) {
                if(headlineBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(isHeadLine) {
                        dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isEmptyCategory) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // 8 is View.GONE; otherwise dividerVisibility keeps 0, which is View.VISIBLE.
                if (headlineBoolean) {
                    dividerVisibility = 8;
                }

            // Tag and colour always change together: the headline catname picks the header text
            // colour, and every other value, null included, picks the channel colour.
            if (isHeadLine) {
                titleViewTag = titleView.getResources().getString(R.string.j7);
                titleViewTextColor = getColorFromResource(titleView, R.color.skin_top_header_text);
            }
            else {
                titleViewTag = titleView.getResources().getString(R.string.j6);
                titleViewTextColor = getColorFromResource(titleView, R.color.skin_top_channel_text);
            }

                if (isEmptyCategory) {
                    layoutVisibility = 8;
                }
        }
        // Every view is rewritten on both a model change and a full invalidate, so a recycled row
        // never keeps values from its previous item.
        if ((dirtyFlags & 0x3L) != 0) {

            this.layout.setVisibility(layoutVisibility);
            this.divider.setVisibility(dividerVisibility);
                this.titleView.setTag((Object) titleViewTag);
            TextViewBindingAdapter.setText(this.titleView, item_Catname);
            this.titleView.setTextColor(titleViewTextColor);
            // A tap on the category label goes to the item's click handler (it switches the tab).
            this.titleView.setOnClickListener(new ItemNewsBinding.ItemClickListener().setItem(item));
                // Passes false and the item's recycler adapter, which is null when item is null;
                // the other bindings here pass true and a null adapter.
                com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.titleView, false, itemRecyclerHolder);
        }
    }
}
