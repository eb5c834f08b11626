package com.obnonia.bjissue.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.obnonia.bjissue.customview.recycler.RecyclerView;

/**
 * The app's RecyclerView, the type its layouts name.
 */
public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
