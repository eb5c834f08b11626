/*
 * Binds a news model and a comment adapter to a list row with two text views, a divider and a root
 * layout. The news model is watched in slot 0 and fills the texts. The adapter is only stored and
 * passed to skin registration. executeBindings splits the pending bits into a text mask and a skin
 * mask and applies each part on its own, so either input can change without redoing the other's
 * work.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.dbentity.News;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mine.adapter.CommentAdapter;
import com.obnonia.bjissue.mine.model.NewsModel;

public class ListitemArticleBinding extends MineItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final View divider;
    /**
     * Every bit is set until the constructor's invalidateAll sets the flags to 0x4.
     */
    private long dirtyFlags = -1L;

    public ListitemArticleBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ListitemArticleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (MyTextView) bindings[2]
                , (MyTextView) bindings[1]
        );
        this.titleView.setTag(titleView.getResources().getString(R.string.gr));
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(rootLayout.getResources().getString(R.string.ib));
        this.divider = (View) bindings[3];
        this.divider.setTag(divider.getResources().getString(R.string.h1));
        this.subtitleView.setTag(subtitleView.getResources().getString(R.string.h_));
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable 22 is the presenter and 25 is the news item, matching the ids each setter
        // passes to notifyPropertyChanged.
        if (22 == variableId) {
            setPresenter((CommentAdapter) variable);
        } else if (25 == variableId) {
            setNewsItem((NewsModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(CommentAdapter presenter) {
        // The adapter is not watched, so only another setPresenter call brings it to the views.
        this.callback = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setNewsItem(NewsModel newsItem) {
        // Watches the model in slot 0, so its notifications arrive at onFieldChange as bit 0x1.
        updateRegistration(0, newsItem);
        this.viewModel = newsItem;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNewsItem((NewsModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNewsItem(NewsModel newsItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommentAdapter presenter = this.callback;
        NewsModel newsItem = this.viewModel;
        String newsItemTime = null;

        String newsItemContent = null;
        // flag 0x1: item changed, 0x2: presenter changed, 0x4: full rebind
        long dirtyFlagsForBinders = dirtyFlags & 0x6L;
        long dirtyFlagsForStmts = dirtyFlags & 0x5L;
        News item = null;
        if (dirtyFlagsForStmts != 0) {
            if (newsItem != null) {
                // A null model, or a model with null news, clears both texts.
                item = newsItem.getNews();
            }
            if (item != null) {
                newsItemContent = item.getContent();
                newsItemTime = item.getTime();
            }
        }
        if (dirtyFlagsForStmts != 0) {
            // The first text view shows the news time and the second shows its content.
            TextViewBindingAdapter.setText(this.titleView, newsItemTime);
            TextViewBindingAdapter.setText(this.subtitleView, newsItemContent);
        }
        if (dirtyFlagsForBinders != 0) {
            ViewExtensionsKt.registerSkinView(this.titleView, false, presenter);
            ViewExtensionsKt.registerSkinView(this.rootLayout, false, presenter);
            ViewExtensionsKt.registerSkinView(this.divider, false, presenter);
            ViewExtensionsKt.registerSkinView(this.subtitleView, false, presenter);
        }
    }

}
