package com.obnonia.skinlibrary.callback;

/**
 * Progress of {@code SkinManager.loadSkin}.
 */
public interface SkinLoadCallback {
    void onStart();

    void onError(Exception e);

    void onComplete();
}
