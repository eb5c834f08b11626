/*
 * Binds one comment row. A CommentModel supplies the comment's text fields and image options, and
 * a CommentDetailAdapter is passed to registerSkinView for five of the views. Setters and
 * observable changes only set bits in dirtyFlags and request a rebind. executeBindings later reads
 * and clears those bits under the lock and redraws only the parts the bits cover. Observing the
 * model through local field 0 lets the model's own notifications set the item bit too.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mine.adapter.CommentDetailAdapter;
import com.obnonia.bjissue.mine.bean.CommentAdapterBean;
import com.obnonia.bjissue.mine.model.CommentModel;
import com.obnonia.bjissue.utils.ImageOptions;
import com.obnonia.bjissue.utils.ImageUtils;

public class ListitemMyCommentBinding extends CommentBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // mapBindings puts views found by these ids after the tagged ones, at slots 7 and 8 of its
        // 9-slot array, and the constructor's casts rely on this numbering.
        sViewsWithIds.put(R.id.jv, 7);
        sViewsWithIds.put(R.id.jt, 8);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any rebind runs.
     */
    private long dirtyFlags = -1L;

    public ListitemMyCommentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ListitemMyCommentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 tells the base class to keep one observed-field slot, which setCommentItem fills
        // as slot 0.
        super(bindingComponent, view, 1
                , (RelativeLayout) bindings[2]
                , (MyTextView) bindings[6]
                , (MyTextView) bindings[4]
                , (MyImageView) bindings[8]
                , (MyTextView) bindings[1]
                , (RelativeLayout) bindings[7]
                , (MyTextView) bindings[5]
                , (MyImageView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root and the image view have their binding tags cleared, while the container and
        // four text views keep a string resource as their tag.
        this.rootLayout.setTag(null);
        this.container.setTag(container.getResources().getString(R.string.gp));
        this.timeView.setTag(timeView.getResources().getString(R.string.gq));
        this.contentView.setTag(contentView.getResources().getString(R.string.gq));
        this.usernameView.setTag(usernameView.getResources().getString(R.string.gt));
        this.titleView.setTag(titleView.getResources().getString(R.string.gr));
        this.imageView.setTag(null);
        setRootTag(view);
        // Queues a first full rebind (0x4), so every view is filled even if no variable is ever
        // set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since the full-rebind bit already covers the item and
            // presenter bits.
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
        // Id 22 is taken as the presenter and 25 as the comment item; any other id stores nothing
        // and is reported as not set by returning false.
        if (22 == variableId) {
            setPresenter((CommentDetailAdapter) variable);
        } else if (25 == variableId) {
            setCommentItem((CommentModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(CommentDetailAdapter presenter) {
        this.commentHandler = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setCommentItem(CommentModel commentItem) {
        // Moves the change listener from the previous model to this one, or drops it for null, so
        // later notifications from the model reach onFieldChange as local field 0.
        updateRegistration(0, commentItem);
        this.commentItem = commentItem;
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
                return onChangeCommentItem((CommentModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommentItem(CommentModel commentItem, int fieldId) {
        // Field id 0 means all properties changed, and only that case sets the item bit; a
        // notification for a single property returns false and changes nothing.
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
            // Copying and zeroing under the lock means a setter that runs during the bind sets a
            // fresh bit and gets its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommentDetailAdapter presenter = this.commentHandler;
        CommentModel commentItem = this.commentItem;
        String commentItemComment = null;

        // flag 0x1: item changed, 0x2: presenter changed, 0x4: full rebind
        long dirtyFlagsForBinders = dirtyFlags & 0x6L;
        long dirtyFlagsForStmts = dirtyFlags & 0x5L;
        CommentAdapterBean item = null;
        ImageOptions commentItemCallback = null;

        String commentItemCommentUsername = null;

        String commentItemCommentTitle = null;

        String commentItemCommentTime = null;

        // Example: if only setCommentItem ran since the last pass, the flags are 0x1, so this mask
        // is 0x1 and the binders mask is 0; texts and image are refreshed, but registerSkinView is
        // not called again.
        if (dirtyFlagsForStmts != 0) {
            // A null model or a null comment leaves every value null, so the text views are set to
            // null and loadImage gets null options.
            if (commentItem != null) {
                item = commentItem.getComment();
                commentItemCallback = commentItem.getCallback();
            }
            if (item != null) {
                commentItemComment = item.getContent();
                commentItemCommentUsername = item.getUsername();
                commentItemCommentTime = item.getTime();
                commentItemCommentTitle = item.getTitle();
            }
        }
        // Runs for a new presenter (0x2) or a full rebind (0x4); setting only the presenter leaves
        // the texts and the image untouched.
        if (dirtyFlagsForBinders != 0) {
            ViewExtensionsKt.registerSkinView(this.container, false, presenter);
            ViewExtensionsKt.registerSkinView(this.timeView, false, presenter);
            ViewExtensionsKt.registerSkinView(this.contentView, false, presenter);
            ViewExtensionsKt.registerSkinView(this.usernameView, false, presenter);
            ViewExtensionsKt.registerSkinView(this.titleView, false, presenter);

        }
        if (dirtyFlagsForStmts != 0) {
            TextViewBindingAdapter.setText(this.timeView, commentItemComment);
            TextViewBindingAdapter.setText(this.contentView, commentItemCommentUsername);
            TextViewBindingAdapter.setText(this.usernameView, commentItemCommentTitle);
            TextViewBindingAdapter.setText(this.titleView, commentItemCommentTime);
            ImageUtils.loadImage(this.imageView, commentItemCallback);
        }
    }

}
