/*
 * Implements ShareBarBinding for one layout. The constructor maps ten views from the root by their
 * binding tags, stores them through the base class and replaces each tag with a string resource.
 * setActivity stores the WebActivity, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. On each pass executeBindings wraps the activity in one cached
 * ShareClickListener and attaches it to all eight buttons; on a full invalidate it also registers
 * all ten views with registerSkinView.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.recycler.RecyclerView;
import com.obnonia.bjissue.web.activity.WebActivity;

public class ShareBarContentBinding extends ShareBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created on first use and then reused; wrap overwrites its activity, so every button shares
     * this one instance and the latest activity.
     */
    private ShareClickListener clickListener;
    /**
     * 0x1 means the activity changed and 0x2 means a full rebind; the value is -1 until the
     * constructor's invalidateAll, so hasPendingBindings is true from the start.
     */
    private long dirtyFlags = -1L;

    public ShareBarContentBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the view count; with no id map, all ten views are found by tag and stored at
        // bindings[0..9].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ShareBarContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable slots: WebActivity is not observed, so only setActivity and
        // invalidateAll cause rebinds.
        super(bindingComponent, root, 0
                , (View) bindings[1], (MyImageView) bindings[2], (ConstraintLayout) bindings[0], (MyImageView) bindings[3], (MyImageView) bindings[6], (MyImageView) bindings[7], (MyImageView) bindings[4], (MyImageView) bindings[9], (MyImageView) bindings[5], (MyImageView) bindings[8]);
        this.dividerView.setTag(this.dividerView.getResources().getString(R.string.ji));
        this.shareWechat.setTag(this.shareWechat.getResources().getString(R.string.je));
        this.rootLayout.setTag(this.rootLayout.getResources().getString(R.string.jd));
        this.shareMoments.setTag(this.shareMoments.getResources().getString(R.string.je));
        this.shareQq.setTag(this.shareQq.getResources().getString(R.string.ia));
        this.shareWeibo.setTag(this.shareWeibo.getResources().getString(R.string.je));
        this.shareQzone.setTag(this.shareQzone.getResources().getString(R.string.je));
        this.shareCopy.setTag(this.shareCopy.getResources().getString(R.string.je));
        this.shareMore.setTag(this.shareMore.getResources().getString(R.string.gs));
        this.shareClose.setTag(this.shareClose.getResources().getString(R.string.je));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks the initial binding as pending
            dirtyFlags = 0x2L;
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
        if (21 == variableId) {
            setActivity((WebActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(WebActivity activity) {
        this.webActivity = activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked block means a setActivity that arrives during
        // the pass is handled by the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShareBarContentBinding.ShareClickListener activityClick = null;
        WebActivity activity = this.webActivity;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null activity, activityClick stays null, and the setOnClickListener calls
            // below then remove any listener left from before.
            if (activity != null) {
                activityClick = ((clickListener == null) ? (clickListener = new ShareBarContentBinding.ShareClickListener()) : clickListener).wrap(activity);
            }
        }
        // Bit 0x1 alone skips this block, so changing the activity does not register the ten views
        // again.
        if ((dirtyFlags & 0x2L) != 0) {

            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.dividerView, true, (RecyclerView.Adapter) null);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.shareWechat, true, (RecyclerView.Adapter) null);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.rootLayout, true, (RecyclerView.Adapter) null);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.shareMoments, true, (RecyclerView.Adapter) null);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.shareQq, true, (RecyclerView.Adapter) null);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.shareWeibo, true, (RecyclerView.Adapter) null);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.shareQzone, true, (RecyclerView.Adapter) null);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.shareCopy, true, (RecyclerView.Adapter) null);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.shareMore, true, (RecyclerView.Adapter) null);
            com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.shareClose, true, (RecyclerView.Adapter) null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // dividerView and rootLayout get no listener; only the eight image buttons forward
            // clicks.
            this.shareWechat.setOnClickListener(activityClick);
            this.shareMoments.setOnClickListener(activityClick);
            this.shareQq.setOnClickListener(activityClick);
            this.shareWeibo.setOnClickListener(activityClick);
            this.shareQzone.setOnClickListener(activityClick);
            this.shareCopy.setOnClickListener(activityClick);
            this.shareMore.setOnClickListener(activityClick);
            this.shareClose.setOnClickListener(activityClick);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class ShareClickListener implements android.view.View.OnClickListener{
        private WebActivity activity;
        public ShareBarContentBinding.ShareClickListener wrap(WebActivity value) {
            this.activity = value;
            // Returns null for a null value, so callers that attach the return value never attach
            // a listener whose onClick has no activity.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Every button calls the same activity method; the tapped view is the only argument
            // that differs between them.
            this.activity.onViewClick(arg0);
        }
    }
}
