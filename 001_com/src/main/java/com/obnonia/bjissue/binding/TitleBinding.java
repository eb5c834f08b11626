/*
 * Binds a plain String title to a title bar and shows it followed by a fixed string resource. The
 * title is not observable, so the only triggers are setTitle and invalidateAll, which set bits in
 * dirtyFlags and request a rebind. executeBindings then builds the text and sets it on
 * leaderTitle.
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

public class TitleBinding extends TitleBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The views with ids R.id.i6 and R.id.i7 are found by id rather than by tag. They go into
        // slots 2 and 3, the arrow image and the line.
        sViewsWithIds.put(R.id.i6, 2);
        sViewsWithIds.put(R.id.i7, 3);
    }

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since a String title cannot report changes.
        super(bindingComponent, root, 0
            , (MyImageView) bindings[2]
            , (View) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (MyTextView) bindings[1]
        );
        this.leaderRootView.setTag(this.leaderRootView.getResources().getString(R.string.ib));

        // Only the root and the title get string resource tags; the arrow and the line are not
        // touched here.
        this.leaderTitle.setTag(leaderTitle.getResources().getString(R.string.h_));

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 3 is accepted; other ids return false and leave the title unchanged.
        if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(java.lang.String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, after the flags were cleared, so a setTitle arriving later sets bit 0 again
        // and gets its own pass.
        java.lang.String title = this.title;
        java.lang.String titleToString = null;

        if ((dirtyFlags & 0x3L) != 0) {

                                if (title != null) {
                                    titleToString = title.toString();
                                }

                                // A null value is joined as an empty string, leaving only the
                                // suffix; otherwise the result is, for example, the title followed
                                // by the suffix.
                                titleToString = (titleToString != null ? titleToString : "") + this.leaderTitle.getResources().getString(R.string.ae);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.leaderTitle, titleToString);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can mark this binding dirty.
        return false;
    }

    // bit 0: title changed, bit 1: full rebind
    private  long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
