/*
 * Binds a NewsItemViewModel to a list row that embeds an included label layout with its own
 * binding. The outer binding keeps its own dirty bits but forwards invalidation, pending-state
 * checks and the item to the child. It then runs the child's bindings at the end of its own pass,
 * so both update together. The News entity supplies three texts and the divider's visibility, and
 * the item's click-listener value is handed to ImageUtils for the icon.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.base.BaseRecyclerAdapter;
import com.obnonia.bjissue.base.BaseViewHolder;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.dbentity.News;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;
import com.obnonia.bjissue.utils.ImageOptions;
import com.obnonia.bjissue.utils.ImageUtils;

public class NewsItemBinding extends NewsItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots. The include inside slot 5, the container, is the layout named
        // layout_item_label; its binding goes into slot 7 and is inflated from R.layout.d5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(5,
            new String[] {"layout_item_label"},
            new int[] {7},
            new int[] {R.layout.d5});
        sViewsWithIds = null;
    }

    private final ConstraintLayout root;
    private final BaseHomeItemBinding labelItem;
    private final View divider;

    public NewsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NewsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[5]
            , (MyTextView) bindings[3]
            , (MyTextView) bindings[4]
            , (MyTextView) bindings[1]
            , (MyImageView) bindings[2]
        );
        // Tags are changed only after mapBindings has found the views, so the lookup is
        // unaffected.
        this.container.setTag(null);

        this.textTop.setTag(null);
        this.textMiddle.setTag(null);

        this.textBottom.setTag(textBottom.getResources().getString(R.string.h_));

        this.icon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(this.root.getResources().getString(R.string.ib));

        this.labelItem = (BaseHomeItemBinding) bindings[7];
        // Marks the included binding as contained by this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.labelItem);

        this.divider = (View) bindings[6];
        this.divider.setTag(divider.getResources().getString(R.string.h1));

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // The child is reset too, so a full rebind of this row also redraws the included label.
        labelItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for the row, even when this
        // binding's own flags are clear.
        if (labelItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 25 is consumed; other ids return false.
        if (25 == variableId) {
            setItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel item) {
        // Slot 0 now observes the new item, replacing any earlier registration, so its change
        // notifications reach onFieldChange.
        this.updateRegistration(0, item);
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
                return onChangeItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item, int fieldId) {
        // Only field id 0 marks the item dirty; other property ids return false and do not
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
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
            // Taking and clearing the flags under the lock lets changes made during this pass
            // schedule a fresh pass.
            this.dirtyFlags = 0;
        }
        com.obnonia.bjissue.mainhome.model.NewsItemViewModel item = this.item;
        java.lang.String itemItemAbstracts = null;
        java.lang.String itemItemTitle = null;
        int itemIsBannerVisibility = 0;
        BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder> itemRecyclerHolder = null;
        java.lang.String itemItemPublishDate = null;
        ImageOptions itemClickListener = null;
        com.obnonia.bjissue.dbentity.News itemItem = null;
        boolean itemIsBanner = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    itemItem = item.getItem();
                    itemRecyclerHolder = item.getRecyclerHolder();
                    itemClickListener = item.getClickListener();
                }

                if (itemItem != null) {
                    itemItemTitle = itemItem.getContent();
                    itemItemAbstracts = itemItem.getSource();
                    itemItemPublishDate = itemItem.getTime();
                    itemIsBanner = itemItem.getIsshowline();
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    if(itemIsBanner) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // INVISIBLE rather than GONE keeps the divider's space in the layout. For example,
                // a null item, or a News whose getIsshowline is false, leaves itemIsBanner false
                // and hides the divider.
                itemIsBannerVisibility = (itemIsBanner) ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // textTop shows the time, textMiddle the source and textBottom the content; with no
            // item all three are set to null.
            TextViewBindingAdapter.setText(this.textTop, itemItemPublishDate);
            TextViewBindingAdapter.setText(this.textMiddle, itemItemAbstracts);
            TextViewBindingAdapter.setText(this.textBottom, itemItemTitle);
            ViewExtensionsKt.registerSkinView(this.textBottom, false, itemRecyclerHolder);
            ImageUtils.loadImage(this.icon, itemClickListener);
            ViewExtensionsKt.registerSkinView(this.root, false, itemRecyclerHolder);
            // The same view model is passed to the included label, so both bindings show one item.
            this.labelItem.setItem(item);
            this.divider.setVisibility(itemIsBannerVisibility);
            ViewExtensionsKt.registerSkinView(this.divider, false, itemRecyclerHolder);
        }
        // Runs the included binding's pending work inside this pass, right after its item was set
        // above.
        executeBindingsOn(labelItem);
    }
    // bit 0: item changed, bit 1: full rebind
    private  long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
