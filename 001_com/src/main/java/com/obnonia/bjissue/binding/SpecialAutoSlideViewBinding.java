/*
 * Builds the binding for an auto-sliding pager block. mapBindings finds the root ConstraintLayout,
 * an AutoScrollViewPager and a LinearLayout, and these go to AbstractPagerBinding. Nothing is
 * observed. A pass only does work when invalidateAll has set the full-rebind bit, and then it
 * hands the root to registerSkinView. The text variable is stored without scheduling any pass.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.recycler.RecyclerView;
import com.obnonia.bjissue.customview.viewpager.AutoScrollViewPager;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;

public class SpecialAutoSlideViewBinding extends AbstractPagerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root fills slot 0 of the 3-slot array, the pager id takes slot 1 and the
        // LinearLayout id takes slot 2.
        sViewsWithIds.put(R.id.b0, 1);
        sViewsWithIds.put(R.id.ij, 2);
    }

    private long dirtyFlags;

    public SpecialAutoSlideViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SpecialAutoSlideViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (AutoScrollViewPager) bindings[1],
                (LinearLayout) bindings[2]);
        // The -1 is overwritten at once by invalidateAll, so the first pass sees only bit 2.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(this.rootLayout.getResources().getString(R.string.j_));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, because invalidateAll
        // sets bit 2.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean varSet = true;
        // Only variable id 1 is accepted; any other id returns false and stores nothing.
        if (1 == variableId) {
            setText((String) value);
        } else {
            varSet = false;
        }
        return varSet;
    }

    public void setText(String Text) {
        this.text = Text;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // This runs only after invalidateAll. The root is then passed to registerSkinView once
        // per full rebind, with true and a null adapter.
        if ((dirtyFlags & 2L) != 0L) {
            ViewExtensionsKt.registerSkinView(this.rootLayout, true, (RecyclerView.Adapter) null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields to the base class, so no listener is registered
        // whose change this could handle.
        return false;
    }
}
