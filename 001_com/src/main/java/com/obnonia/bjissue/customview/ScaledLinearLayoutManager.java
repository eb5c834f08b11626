package com.obnonia.bjissue.customview;

import android.content.Context;

import com.obnonia.bjissue.customview.recycler.LinearLayoutManager;
import com.obnonia.bjissue.customview.recycler.RecyclerView;

public class ScaledLinearLayoutManager extends LinearLayoutManager {

    private double scale;

    public ScaledLinearLayoutManager(Context context) {
        super(context);
    }

    /** The share of each vertical scroll that is carried out, e.g. 0.9. */
    public void setScale(double scale) {
        this.scale = scale;
    }

    // Scrolls by the scaled distance; if the scaled distance was fully consumed, reports the original distance.
    @Override
    public int scrollVerticallyBy(final int dy, final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        try {
            // A zero scale would shrink every scroll to nothing, so dy passes through unscaled.
            if (scale == 0) {
                return super.scrollVerticallyBy(dy, recycler, state);
            }
            // The cast truncates toward zero: dy 7 at scale 0.5 scrolls 3 pixels.
            final int scaledDy = (int) (dy * scale);
            final int parentConsumed = super.scrollVerticallyBy(scaledDy, recycler, state);
            return parentConsumed == (int) (dy * scale) ? dy : parentConsumed;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
