package com.obnonia.player.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The video player view of the video article screen (layout at, activity_web_view_des, slot
 * player of PlayerBinding). The ijkplayer engine it plays with is not served, so here it is the
 * frame the video is shown in; callers use nothing more than the view itself.
 */
public class IjkPlayerView extends FrameLayout {
    public IjkPlayerView(Context context) {
        super(context);
    }

    public IjkPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
