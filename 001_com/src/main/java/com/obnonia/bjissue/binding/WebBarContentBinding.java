/*
 * Implements WebBarBinding: the constructor maps the root by tag and the icon and label by id,
 * then tags the root with a string resource. setActivity stores the WebActivity and sets dirty bit
 * 0x1, and invalidateAll sets 0x2. executeBindings wraps the activity in one cached
 * WebClickListener and sets it on the root layout, so a tap on the root reaches
 * WebActivity.onViewClick.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.web.activity.WebActivity;

public class WebBarContentBinding extends WebBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The icon and label have no binding tags, so mapBindings places them at indexes 1 and 2
        // by their ids; index 0 is the tagged root.
        sViewsWithIds.put(R.id.sw, 1);
        sViewsWithIds.put(R.id.sx, 2);
    }

    /**
     * Created on first bind and then reused; each pass points it at the current activity.
     */
    private WebClickListener clickListener;
    private long dirtyFlags = -1L;

    public WebBarContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WebBarContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: the activity is not observed, so only setActivity or invalidateAll
        // cause a rebind.
        super(bindingComponent, root, 0
                , (MyImageView) bindings[1], (MyTextView) bindings[2], (LinearLayout) bindings[0]);
        this.rootLayout.setTag(this.rootLayout.getResources().getString(R.string.jc));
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WebClickListener activityClick = null;
        WebActivity activity = this.webActivity;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null activity leaves activityClick null, which clears the root's listener below.
            if (activity != null) {
                activityClick = ((clickListener == null) ? (clickListener = new WebClickListener()) : clickListener).wrap(activity);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the root layout gets a listener; the icon and label get none here.
            this.rootLayout.setOnClickListener(activityClick);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class WebClickListener implements android.view.View.OnClickListener{
        private WebActivity activity;
        public WebBarContentBinding.WebClickListener wrap(WebActivity value) {
            this.activity = value;
            // Returns null for a null activity, so no listener is attached that would call
            // onViewClick on null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onViewClick(arg0);
        }
    }
}
