/*
 * Binds an auto-scrolling pager item layout. The constructors map four views out of the inflated
 * root, give two of them tags from string resources and mark everything dirty. executeBindings
 * then registers container and titleDes with ViewExtensionsKt.registerSkinView. The only variable
 * accepted is title (id 1), which is stored but not read by any binding step.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.customview.recycler.RecyclerView;
import com.obnonia.bjissue.customview.viewpager.AutoScrollViewPager;
import com.obnonia.bjissue.databinding.ViewPagerAutoBinding;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;

public class FramePagerItemBinding extends ViewPagerAutoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * b0 maps to slot 2 (autoViewpager) and ij to slot 3 (linerlayoutPoints). Slots 0 and 1 (root, titleDes) are
     * found by their tags, within four slots in all.
     */
    private static final SparseIntArray sViewsWithIds;        static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.b0, 2);
        sViewsWithIds.put(R.id.ij, 3);
    }    private long mDirtyFlags = -1L;

    public FramePagerItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of four slots from the root, using sViewsWithIds for slots 2
        // and 3. The private constructor then casts each slot to its view type, so a layout whose
        // views have other types fails here with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FramePagerItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (AutoScrollViewPager) bindings[2]
            , (LinearLayout) bindings[3]
            , (MyTextView) bindings[1]);
        this.container.setTag(container.getResources().getString(R.string.j_));
        this.titleDes.setTag(titleDes.getResources().getString(R.string.g3));
        setRootTag(root);
        // invalidateAll sets bit 0x2, the only bit executeBindings checks, so the skin
        // registration runs on the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1, which has every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is handled; any other id returns false so the caller can tell it was
        // not consumed. A non-String value throws ClassCastException on the cast.
        if (1 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(String title) {
        // Stores the value only: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read title.
        this.title = title;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a change that lands
            // during binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only when bit 0x2 was set, which only invalidateAll does here; both views are
            // registered with true and no adapter.
            ViewExtensionsKt.registerSkinView(this.container, true, (RecyclerView.Adapter)null);

            ViewExtensionsKt.registerSkinView(this.titleDes, true, (RecyclerView.Adapter)null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
