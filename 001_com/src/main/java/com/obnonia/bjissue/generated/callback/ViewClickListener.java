package com.obnonia.bjissue.generated.callback;

import android.view.View;

/** Click listener that hands each click, with the id it was made with, to its binding. */
public final class ViewClickListener implements View.OnClickListener {
    final ViewClickHandler mListener;
    final int mSourceId;

    public ViewClickListener(ViewClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.handleClick(mSourceId, callbackArg_0);
    }

    public interface ViewClickHandler {
        void handleClick(int sourceId, View callbackArg_0);
    }
}
