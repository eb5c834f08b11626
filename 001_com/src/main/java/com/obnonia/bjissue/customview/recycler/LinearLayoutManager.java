/*
 * Passes every constructor straight to the support LinearLayoutManager and adds no behavior of its
 * own.
 */
package com.obnonia.bjissue.customview.recycler;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's LinearLayoutManager, for use with {@link RecyclerView}.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {
    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * For layouts that name this layout manager in XML attributes.
     */
    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
