/*
 * Concrete binding for the detail row: it maps four views, tags each with a string resource, and
 * keeps a three-bit dirty mask. setDetailItem and setPresenter store their value, set their own
 * bit and request a rebind. A change reported on the observed item arrives through onFieldChange
 * and sets the item bit again. executeBindings then copies the time and title of the item's
 * comment into the two text views, and registers all four views with the skin helper whenever the
 * presenter bit or the full-rebind bit is set.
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
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mine.adapter.CommentAdapter;
import com.obnonia.bjissue.mine.bean.CommentAdapterBean;
import com.obnonia.bjissue.mine.model.CommentModel;

public class DetailItemBinding extends DetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final View divider;
    private long dirtyFlags = -1L;

    public DetailItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private DetailItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 1 gives a single observable slot, which setDetailItem uses at index 0.
        // Slot 2 is passed as the title view and slot 1 as the summary view.
        super(bindingComponent, view, 1
                , (MyTextView) bindings[2]
                , (MyTextView) bindings[1]
        );
        // Tags come from string resources and are set before invalidateAll. They are already in
        // place when executeBindings hands these views to registerSkinView.
        this.titleView.setTag(titleView.getResources().getString(R.string.gr));
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(rootLayout.getResources().getString(R.string.ib));
        this.divider = (View) bindings[3];
        this.divider.setTag(divider.getResources().getString(R.string.h1));
        this.summaryView.setTag(summaryView.getResources().getString(R.string.h_));
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks used by executeBindings, so the first pass after
            // construction or invalidateAll sets the text and also registers the skins.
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
        if (22 == variableId) {
            setPresenter((CommentAdapter) variable);
        } else if (25 == variableId) {
            setDetailItem((CommentModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 selects only the skin-registration step in executeBindings. The text views keep
     * their current content.
     */
    public void setPresenter(CommentAdapter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setDetailItem(CommentModel detailItem) {
        // Registering at local slot 0 makes the base class observe the new model in place of the
        // old one. Later property changes on it arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, detailItem);
        this.commentItem = detailItem;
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
                return onChangeDetailItem((CommentModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDetailItem(CommentModel detailItem, int fieldId) {
        // Only fieldId 0 marks the item dirty. Any other property id returns false and adds no
        // dirty bit.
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
        CommentAdapter presenter = this.presenter;
        CommentModel commentItem = this.commentItem;
        String commentItemCommentTime = null;

        String commentItemCommentTitle = null;

        // flag 0x1: item changed, 0x2: presenter changed, 0x4: full rebind
        long dirtyFlagsForBinders = dirtyFlags & 0x6L;
        // Example: after only setPresenter, dirtyFlags is 0x2. 0x2 & 0x5 is 0, so the text is left
        // alone, while 0x2 & 0x6 is 0x2, so the skins are registered. After only setDetailItem,
        // 0x1 gives the opposite result.
        long dirtyFlagsForStmts = dirtyFlags & 0x5L;
        CommentAdapterBean item = null;
        if (dirtyFlagsForStmts != 0) {
            // A null item, or an item with a null comment, leaves both strings null, and the text
            // views are then set from null.
            if (commentItem != null) {
                item = commentItem.getComment();
            }
            if (item != null) {
                commentItemCommentTime = item.getTime();
                commentItemCommentTitle = item.getTitle();
            }
        }
        if (dirtyFlagsForStmts != 0) {
            // Both text views are set inside the same flag check, so they always reflect the same
            // item.
            TextViewBindingAdapter.setText(this.titleView, commentItemCommentTime);
            TextViewBindingAdapter.setText(this.summaryView, commentItemCommentTitle);
        }
        if (dirtyFlagsForBinders != 0) {
            // All four views receive the same presenter, which is null if setPresenter has not
            // been called.
            ViewExtensionsKt.registerSkinView(this.titleView, false, presenter);
            ViewExtensionsKt.registerSkinView(this.rootLayout, false, presenter);
            ViewExtensionsKt.registerSkinView(this.divider, false, presenter);
            ViewExtensionsKt.registerSkinView(this.summaryView, false, presenter);
        }
    }

}
