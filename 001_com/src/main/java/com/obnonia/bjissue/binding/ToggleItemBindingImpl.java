/*
 * Binds a row with an icon, a title text and an arrow, whose fields come from
 * TitleImageBindingBase. setTitle and setChecked store values and set dirty bits, and
 * executeBindings writes the title into the text view and shows or hides the arrow from the
 * checked flag. Bits are 0x1 for checked, 0x2 for title and 0x4 for a full invalidate. Nothing is
 * observed, so only these setters and invalidateAll trigger rebinds.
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
import com.obnonia.bjissue.customview.recycler.RecyclerView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;

public class ToggleItemBindingImpl extends TitleImageBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, every mapped view is found through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    private final View divider;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ToggleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root layout at 0, the icon, title and arrow at 1 to 3, and the divider
        // at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToggleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MyImageView) bindings[1]
            , (MyTextView) bindings[2]
            , (MyImageView) bindings[3]
            );
        // Each binding tag is swapped for a string resource after mapping.
        this.areaIcon.setTag(areaIcon.getResources().getString(R.string.i3));
        this.areaNameTextView.setTag(areaNameTextView.getResources().getString(R.string.i2));
        this.arrowView.setTag(arrowView.getResources().getString(R.string.gh));
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(rootLayout.getResources().getString(R.string.ib));
        this.divider = (View) bindings[4];
        this.divider.setTag(divider.getResources().getString(R.string.h1));
        setRootTag(root);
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
        // Ids other than 15 and 13 return false. A value of the wrong type for either id fails at
        // the cast with a ClassCastException.
        if (15 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (13 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = this.checked;
        int checkedInt0 = 0;
        java.lang.String title = this.title;

        if ((dirtyFlags & 0x5L) != 0) {
            // read Checked
            boolean booleanCheckedInt0 = ViewDataBinding.safeUnbox(checked);
            if((dirtyFlags & 0x5L) != 0) {
                if(booleanCheckedInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read Checked ? View.VISIBLE : View.GONE
                checkedInt0 = ((booleanCheckedInt0) ? (View.VISIBLE) : (View.GONE));
        }
        // Only a full invalidate reaches this block, so the five views are passed to
        // registerSkinView once per invalidate, with a null adapter.
        if ((dirtyFlags & 0x4L) != 0) {
            RecyclerView.Adapter noAdapter = null;
            ViewExtensionsKt.registerSkinView(this.areaIcon, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.areaNameTextView, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.arrowView, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.rootLayout, true, noAdapter);
            ViewExtensionsKt.registerSkinView(this.divider, true, noAdapter);
        }
        // Mask 0x6 covers a title change or a full invalidate; a null title clears the text.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.areaNameTextView, title);
        }
        // Mask 0x5 covers a checked change or a full invalidate; setting only the title (0x2)
        // leaves the arrow's visibility as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            this.arrowView.setVisibility(checkedInt0);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
