/*
 * Binds a comment row. The setters store the adapter or comment model, set a dirty bit and request
 * a rebind. executeBindings later copies the model's content, username, time and avatar callback
 * into the views and hands the adapter to registerSkinView. The comment model is observed through
 * local field 0, so a change notification from it also marks the comment bit. Dirty bits are 0x1
 * for the comment, 0x2 for the adapter and 0x4 for a full invalidate, and every read and write of
 * mDirtyFlags happens under the instance lock.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;

public class CommentItemBindingImpl extends CommentItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The one view listed here, at array index 6, is located by its id rather than by a binding
     * tag, and it becomes the thumbnail field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.qb, 6);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final View divider;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CommentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array: slot 0 is the root layout, slots 1 to 5 are tagged
        // views, and slot 6 is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (MyTextView) bindings[4]
            , (MyImageView) bindings[1]
            , (MyTextView) bindings[2]
            , (MyTextView) bindings[3]
            , (MyImageView) bindings[6]
            );
        // After mapping, each view's tag is overwritten with a string resource, or cleared for the
        // avatar, so these values are the tags later code sees on the views.
        this.contentText.setTag(contentText.getResources().getString(R.string.gq));
        this.avatarView.setTag(null);
        this.usernameText.setTag(usernameText.getResources().getString(R.string.gq));
        this.timeText.setTag(timeText.getResources().getString(R.string.gr));
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(rootLayout.getResources().getString(R.string.gp));
        this.divider = (View) bindings[5];
        this.divider.setTag(divider.getResources().getString(R.string.h1));
        setRootTag(root);
        // Queues the first bind with only the 0x4 bit set, which is enough to make every block in
        // executeBindings run once.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // layout.
        if (22 == variableId) {
            setPresenter((com.obnonia.bjissue.mine.adapter.CommentDetailAdapter) variable);
        }
        else if (25 == variableId) {
            setComment((com.obnonia.bjissue.mine.model.CommentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(com.obnonia.bjissue.mine.adapter.CommentDetailAdapter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setComment(com.obnonia.bjissue.mine.model.CommentModel Comment) {
        // Moves the observer to the new model and drops the old one. With null, nothing is
        // observed and the next pass binds empty text.
        updateRegistration(0, Comment);
        this.comment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeComment((com.obnonia.bjissue.mine.model.CommentModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with field id 0 marks the comment dirty. Any other id returns false
     * and requests no rebind.
     */
    private boolean onChangeComment(com.obnonia.bjissue.mine.model.CommentModel Comment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A setter called while the views are being updated
            // then sets its bit again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnonia.bjissue.mine.adapter.CommentDetailAdapter presenter = this.presenter;
        com.obnonia.bjissue.mine.model.CommentModel comment = this.comment;
        java.lang.String commentContent = null;
        com.obnonia.bjissue.utils.ImageOptions callback = null;
        java.lang.String commentTime = null;
        java.lang.String commentUsername = null;
        com.obnonia.bjissue.mine.bean.CommentAdapterBean comment1 = null;

        // Mask 0x5 means the comment changed or everything was invalidated. A null model or a null
        // inner bean leaves all three strings null, which clears the text views.
        if ((dirtyFlags & 0x5L) != 0) {
            if(comment != null) {
                // read Comment.comment
                comment1 = comment.getComment();

                // read Comment.callback
                callback = comment.getCallback();
            }


                // The inner bean is read fresh on each pass but is not itself observed. Edits to
                // its content, username or time therefore show only after the comment model
                // notifies or is set again.
                if(comment1 != null) {
                    // read Comment.comment.content
                    commentContent = comment1.getContent();
                    // read Comment.comment.username
                    commentUsername = comment1.getUsername();
                    // read Comment.comment.time
                    commentTime = comment1.getTime();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, commentContent);
            com.obnonia.bjissue.utils.ImageUtils.loadImage(this.avatarView, callback);
            TextViewBindingAdapter.setText(this.usernameText, commentUsername);
            TextViewBindingAdapter.setText(this.timeText, commentTime);
        }
        // Mask 0x6 covers a new adapter or a full invalidate. For example, setting only the
        // adapter gives dirtyFlags 0x2, which skips the text block above and runs only this one.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewExtensionsKt.registerSkinView(this.contentText, true, presenter);
            ViewExtensionsKt.registerSkinView(this.usernameText, true, presenter);
            ViewExtensionsKt.registerSkinView(this.timeText, true, presenter);
            ViewExtensionsKt.registerSkinView(this.rootLayout, true, presenter);
            ViewExtensionsKt.registerSkinView(this.divider, true, presenter);
        }
    }
}
