/*
 * Shows an indeterminate spinner in the default progress bar style.
 */
package com.obnonia.bjissue.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner of the loading states: an indeterminate progress bar.
 */
public class LoadingProgress extends ProgressBar {
    public LoadingProgress(Context context) {
        this(context, null);
    }

    public LoadingProgress(Context context, AttributeSet attrs) {
        // Uses the platform's progressBarStyle as the default style.
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public LoadingProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so it holds whatever the layout attributes say.
        setIndeterminate(true);
    }
}
