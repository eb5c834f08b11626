/*
 * Binds a NewsItemViewModel to a text-only news row. Only the News content is written to a view;
 * the other views are registered for skinning with the model's adapter. setItem and whole-object
 * change callbacks set dirty bits under a lock, and executeBindings snapshots and clears them
 * before reading the model. Unlike the image rows, it has no included layout and no click
 * listeners.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.dbentity.News;
import com.obnonia.bjissue.base.BaseViewHolder;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public class NewsSimpleItemBinding extends NewsItemBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts includeBindings = null;
    private static final SparseIntArray viewIdMap;

    static {
        // Slot 5, the bottom divider, is found by its view id R.id.sg rather than by a binding
        // tag, and the constructor leaves its tag untouched.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.sg, 5);
    }

    private final ConstraintLayout rootLayout;
    private final View separator;
    /**
     * Starts with every bit set, so the binding reports pending work until invalidateAll narrows
     * the value to 2.
     */
    private long dirtyFlags = -1;

    public NewsSimpleItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includeBindings, viewIdMap));
    }

    private NewsSimpleItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 1, 3 and 5 become leftIndicator, titleText, sourceText and bottomDivider,
        // matching the base constructor's parameter order.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[2]
                , (MyTextView) bindings[1]
                , (MyTextView) bindings[3]
                , (android.view.View) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root, separator, indicator, title and source all receive tags taken from string
        // resources, replacing their mapping tags.
        this.rootLayout.setTag(rootLayout.getResources().getString(R.string.ih));
        this.separator = (View) bindings[4];
        this.separator.setTag(separator.getResources().getString(R.string.h1));
        this.leftIndicator.setTag(leftIndicator.getResources().getString(R.string.j8));
        this.titleText.setTag(titleText.getResources().getString(R.string.j9));
        this.sourceText.setTag(sourceText.getResources().getString(R.string.h_));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 replaces any pending bits. With no included binding, invalidating touches only
            // this binding's flags.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 25 is accepted and routed to setItem; other ids return false.
        if (25 == variableId) {
            setItem((NewsItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(NewsItemViewModel newsItem) {
        // Moves the observer at local field 0 to the new model so its change callbacks reach
        // onFieldChange.
        updateRegistration(0, newsItem);
        this.newsItem = newsItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the model registered at local field 0 is observed.
        if (localFieldId != 0)
            return false;
        return onItemChanged((NewsItemViewModel) object, fieldId);
    }

    private boolean onItemChanged(NewsItemViewModel newsItem, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        // Individual property changes are not bound to any view, so they trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change during the pass schedules another one
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        NewsItemViewModel newsItem = this.newsItem;
        java.lang.String newsItemNewsItem$ItemContent = null;
        News newsItem$Item;
        com.obnonia.bjissue.base.BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder> newsItem$recyclerHolder = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model, or a model with no News, leaves the content null; a null model also
            // leaves the adapter null.
            newsItem$Item = (newsItem != null) ? newsItem.getItem() : null;
            if (newsItem != null) {
                newsItem$recyclerHolder = newsItem.getRecyclerHolder();
            }
            if (newsItem$Item != null) {
                newsItemNewsItem$ItemContent = newsItem$Item.getContent();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Skin registration covers every view except bottomDivider, all with the same adapter.
            ViewExtensionsKt.registerSkinView(this.rootLayout, false, newsItem$recyclerHolder);
            ViewExtensionsKt.registerSkinView(this.separator, false, newsItem$recyclerHolder);
            ViewExtensionsKt.registerSkinView(this.leftIndicator, false, newsItem$recyclerHolder);
            ViewExtensionsKt.registerSkinView(this.titleText, false, newsItem$recyclerHolder);

            // sourceText shows the News content; this binding gives titleText no text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sourceText, newsItemNewsItem$ItemContent);

            ViewExtensionsKt.registerSkinView(this.sourceText, false, newsItem$recyclerHolder);

        }
    }
}
