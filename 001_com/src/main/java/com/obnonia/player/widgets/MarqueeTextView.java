/*
 * Extends the AppCompat text view so that it always reports itself as focused. A marquee ellipsize
 * set on it can then scroll without the view holding real input focus.
 */
package com.obnonia.player.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning true whatever the real focus state is what lets the marquee run while other views
     * hold focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
