package com.obnonia.bjissue.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.obnonia.bjissue.customview.recycler.RecyclerView;

/**
 * The app's RecyclerView, the type its layouts name. Flings can be made faster or slower, and
 * a long way back to the top is jumped over before the last stretch is scrolled.
 */
public class MyRecyclerView extends RecyclerView {
    private double flingScale = 1.0;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Multiplies the velocity of every fling, e.g. 2.0 for twice as far. */
    public void setFlingScale(double flingScale) {
        this.flingScale = flingScale;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling((int) (velocityX * flingScale), (int) (velocityY * flingScale));
    }

    /** Jumps to the item at position, then scrolls smoothly from there to the top. */
    public void scrollByOffset(int position) {
        stopScroll();
        scrollToPosition(position);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollToPosition(0);
            }
        });
    }

    /** Lets go of the adapter and the scroll listeners once the list is no longer shown. */
    public void release() {
        stopScroll();
        clearOnScrollListeners();
        setAdapter(null);
    }
}
