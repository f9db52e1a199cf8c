// Small replacement for NiceVideoPlayer's controller base: a view laid over the video that hears about play state changes.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    /** Called by the player with one of the NiceVideoPlayer.STATE_* values. */
    protected void onPlayStateChanged(int playState) {}
}
