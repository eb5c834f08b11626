/*
 * Binds a NewsItemViewModel to a card made of six views. setItem, or a change notification from
 * the item, sets a bit in dirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits, reads the item's News content and recycler holder, and applies them to the views.
 * One ClickHandler is created lazily, reused for the title's clicks and given the current item on
 * each pass. The constructor maps the views and sets their tags before invalidateAll schedules the
 * first pass.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.base.BaseRecyclerAdapter;
import com.obnonia.bjissue.base.BaseViewHolder;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.dbentity.News;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public class NewsCardBinding extends NewsCardBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created on the first binding pass that has a non-null item and kept for later passes, so
     * rebinding does not allocate a new listener.
     */
    private com.obnonia.bjissue.binding.NewsCardBinding.ClickHandler clickHandler;

    private final ConstraintLayout root;

    public NewsCardBinding(DataBindingComponent bindingComponent, View root) {
        // The six mapped views land in an array by binding index, and the private constructor
        // picks them out; index 0 is the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewsCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (View) bindings[3]
            , (MyTextView) bindings[5]
            , (MyImageView) bindings[2]
            , (MyTextView) bindings[4]
            , (View) bindings[1]
        );
        // Each view's tag is overwritten with a string resource only after mapBindings has already
        // located the views, so the new tags do not affect the lookup.
        this.overlay.setTag(this.overlay.getResources().getString(R.string.h1));

        this.title.setTag(title.getResources().getString(R.string.hz));

        this.image.setTag(image.getResources().getString(R.string.hk));


        this.subtitle.setTag(subtitle.getResources().getString(R.string.gg));


        this.footer.setTag(footer.getResources().getString(R.string.h1));

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(this.root.getResources().getString(R.string.gf));

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits, including the all-ones starting value,
            // collapse to the single full-rebind bit before the first pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 25 is handled; any other id leaves the binding untouched and returns
        // false, so the caller knows it was not consumed.
        if (25 == variableId) {
            setItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel item) {
        // Points observer slot 0 at the new item, replacing whatever was registered there, so
        // later change notifications from it reach onFieldChange.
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
        // Only field id 0 marks the item dirty; any other property id returns false and schedules
        // no rebind.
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
            // Because the field is cleared inside the lock, a change arriving during this pass
            // sets fresh bits and leads to another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        com.obnonia.bjissue.mainhome.model.NewsItemViewModel item = this.item;
        java.lang.String itemItemContent = null;
        BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder> itemRecyclerHolder = null;
        com.obnonia.bjissue.binding.NewsCardBinding.ClickHandler androidDatabindingAddendVaule = null;
        com.obnonia.bjissue.dbentity.News itemItem = null;

        // Either bit triggers the same full update. For example, setItem leaves the flags at 0x1,
        // and 0x1 & 0x3 is nonzero, so every view is rebound.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    itemItem = item.getItem();
                    itemRecyclerHolder = item.getRecyclerHolder();
                    // When item is null this stays null, so the title's click listener is cleared
                    // and the subtitle text is set to null.
                    androidDatabindingAddendVaule = (clickHandler == null) ? (clickHandler = new com.obnonia.bjissue.binding.NewsCardBinding.ClickHandler()) : clickHandler;
                    androidDatabindingAddendVaule = androidDatabindingAddendVaule.withItem(item);
                }

                if (itemItem != null) {
                    itemItemContent = itemItem.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewExtensionsKt.registerSkinView(this.overlay, false, itemRecyclerHolder);
            this.title.setOnClickListener(androidDatabindingAddendVaule);
            ViewExtensionsKt.registerSkinView(this.title, false, itemRecyclerHolder);
            ViewExtensionsKt.registerSkinView(this.image, false, itemRecyclerHolder);
            TextViewBindingAdapter.setText(this.subtitle, itemItemContent);
            ViewExtensionsKt.registerSkinView(this.subtitle, false, itemRecyclerHolder);
            ViewExtensionsKt.registerSkinView(this.footer, false, itemRecyclerHolder);
            ViewExtensionsKt.registerSkinView(this.root, false, itemRecyclerHolder);
        }
    }
    public static class ClickHandler implements android.view.View.OnClickListener{
        private com.obnonia.bjissue.mainhome.model.NewsItemViewModel item;
        public ClickHandler withItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel item) {
            this.item = item;
            return this.item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // The handler is only attached after withItem returned it for a non-null item, so item
            // is set whenever a click reaches this point.
            this.item.onViewAttached(view);
        }
    }
    // bit 0: item changed, bit 1: full rebind
    private  long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
