/*
 * Passes every constructor straight to the support GridLayoutManager and adds no behavior, so the
 * app's recycler code can name types from one package.
 */
package com.obnonia.bjissue.customview.recycler;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's GridLayoutManager, for use with {@link RecyclerView}.
 */
public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Used when the layout manager is named in XML attributes.
     */
    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Adds nothing to the support lookup; subclasses implement getSpanSize as usual.
     */
    public abstract static class SpanSizeLookup extends android.support.v7.widget.GridLayoutManager.SpanSizeLookup {
    }
}
