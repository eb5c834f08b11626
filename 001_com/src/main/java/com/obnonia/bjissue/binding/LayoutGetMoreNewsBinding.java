/*
 * Binds a "get more news" row to a NewsItemViewModel. It shows or hides a divider from the item's
 * News flag, forwards row clicks to the view model, and registers the title, divider and container
 * with the skin system using the item's recycler adapter. setItem observes the item under local
 * field id 0 and sets bit 1. Property changes on the item set bit 1 again, and invalidateAll sets
 * bit 2. executeBindings reads both bits and applies everything whenever either is set.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.base.BaseRecyclerAdapter;
import com.obnonia.bjissue.base.BaseViewHolder;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.dbentity.News;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public class LayoutGetMoreNewsBinding extends BaseNewsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created lazily on the first bind with an item, then reused. bind swaps in each new item
     * rather than allocating another listener.
     */
    private ItemClickListener clickListener;
    /**
     * Bit 1 means the item was set or changed, and bit 2 means a full invalidation. The
     * constructor's invalidateAll replaces the initial -1 with 2.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout container2;
    private final MyTextView titleView;
    private final View divider;

    public LayoutGetMoreNewsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private LayoutGetMoreNewsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes 1 as the local field count for the observed item. Slot 1, the inner
        // RelativeLayout, becomes the inherited container.
        super(bindingComponent, view, 1, (RelativeLayout) bindings[1]);
        this.container2 = (ConstraintLayout) bindings[0];
        this.container2.setTag(null);
        this.titleView = (MyTextView) bindings[2];
        this.titleView.setTag(this.titleView.getResources().getString(R.string.hp));
        this.divider = (View) bindings[3];
        this.divider.setTag(this.divider.getResources().getString(R.string.h1));
        this.container.setTag(this.container.getResources().getString(R.string.io));
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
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
            this.setItem((NewsItemViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(NewsItemViewModel item) {
        // Registers the item as local field id 0, so its property changes come back through
        // onFieldChange case 0.
        this.updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch(localFieldId) {
            case 0:
                result = this.onChangeItem((NewsItemViewModel)object, fieldId);
                break;
            default:
                result = false;
        }

        return result;
    }

    private boolean onChangeItem(NewsItemViewModel item, int fieldId) {
        // Only field id 0 marks the item dirty. Other ids return false.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        boolean showLine = false;
        // This local holds a visibility value and shadows the divider view field, so the view is
        // reached through this.divider below.
        int divider = 0;
        LayoutGetMoreNewsBinding.ItemClickListener JavaDocInfo = null;
        BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder> Holder = null;
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        News News = null;
        NewsItemViewModel item = this.item;
        // Runs on either bit. With a null item, News, Holder and the listener stay null and
        // showLine stays false.
        if((3L & dirtyFlags) != 0L) {
            if(item != null) {
                News = item.getItem();
                // The item's recycler adapter is handed to registerSkinView below. It is null
                // whenever the item is.
                Holder = item.getRecyclerHolder();
                if(this.clickListener == null) {
                    this.clickListener = new LayoutGetMoreNewsBinding.ItemClickListener();
                }

                JavaDocInfo = this.clickListener.bind(item);
            }

            if(News != null) {
                showLine = News.getIsshowline();
            }

            if((dirtyFlags & 3L) != 0L) {
                if(showLine) {
                    // Records the branch taken in bits 8 or 4. No later step reads these bits.
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // 0 is View.VISIBLE and 4 is View.INVISIBLE. A hidden divider therefore keeps its
            // space, so the row height does not change with getIsshowline.
            if(showLine) {
                divider = 0;
            } else {
                divider = 4;
            }
        }

        if((dirtyFlags & 3L) != 0L) {
            // Unlike the channel bindings, registration passes false with the item's adapter. It
            // runs on every item change, not just on invalidateAll.
            ViewExtensionsKt.registerSkinView(this.titleView, false, Holder);
            this.divider.setVisibility(divider);
            ViewExtensionsKt.registerSkinView(this.divider, false, Holder);
            // A null listener, which comes from a null item, removes any earlier click handler
            // from the container.
            this.container.setOnClickListener(JavaDocInfo);
            ViewExtensionsKt.registerSkinView(this.container, false, Holder);
        }

    }

    /**
     * Forwards container clicks to the bound item's onViewAttached with the clicked view.
     */
    public static class ItemClickListener implements View.OnClickListener {
        private NewsItemViewModel item;

        public LayoutGetMoreNewsBinding.ItemClickListener bind(NewsItemViewModel item) {
            this.item = item;
            // Returns null for a null item, so the container gets no listener instead of one with
            // no target.
            return item == null?null:this;
        }

        @Override
        public void onClick(View view) {
            this.item.onViewAttached(view);
        }
    }
}
