package com.obnonia.bjissue.generated.callback;

import android.view.View;

/** Focus listener that hands each change, with the id it was made with, to its binding. */
public final class FocusListener implements View.OnFocusChangeListener {
    final Listener mListener;
    final int mSourceId;

    public FocusListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onFocusChange(View callbackArg_0, boolean callbackArg_1) {
        mListener.onFocusChanged(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface Listener {
        void onFocusChanged(int sourceId, View callbackArg_0, boolean callbackArg_1);
    }
}
