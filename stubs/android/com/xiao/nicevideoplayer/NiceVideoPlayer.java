// Small replacement for the NiceVideoPlayer view: plays a URL with android.media.MediaPlayer on a TextureView,
// with an optional controller view laid on top.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;

public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    private static final String TAG = "NiceVideoPlayer";
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    /**
     * This stub has only these states, while NiceVideoPlayer also reports prepared (2), paused (4)
     * and buffering (5 and 6), so a controller here never receives those values.
     */
    public static final int STATE_PLAYING = 3;
    public static final int STATE_COMPLETED = 7;

    private final TextureView textureView;
    private NiceVideoPlayerController controller;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    private int state = STATE_IDLE;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Kept for compatibility; this replacement always uses android.media.MediaPlayer. */
    public void setPlayerType(int type) {}

    public void setController(NiceVideoPlayerController c) {
        if (controller != null) removeView(controller);
        controller = c;
        if (c != null) {
            addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            c.onPlayStateChanged(state);
        }
    }

    public void setUp(String url, Map<String, String> headers) {
        // The headers are ignored here, while NiceVideoPlayer passes them to the media player's
        // data source together with the URL.
        this.url = url;
    }

    public void start() {
        if (mediaPlayer != null) return;
        // The manager in this stub only records this player, while NiceVideoPlayer's manager first
        // releases a different player that was current.
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (url == null || url.isEmpty()) {
            Log.e(TAG, "no video url");
            setState(STATE_ERROR);
            return;
        }
        mediaPlayer = new MediaPlayer();
        if (surface != null) mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                setState(STATE_PLAYING);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETED);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "playback error " + what + "/" + extra);
                setState(STATE_ERROR);
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            setState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            Log.e(TAG, "cannot play " + url, e);
            releasePlayer();
            setState(STATE_ERROR);
        }
    }

    public void release() {
        releasePlayer();
        NiceVideoPlayerManager m = NiceVideoPlayerManager.instance();
        if (m.getCurrentNiceVideoPlayer() == this) m.setCurrentNiceVideoPlayer(null);
        setState(STATE_IDLE);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(int s) {
        state = s;
        if (controller != null) controller.onPlayStateChanged(s);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture st, int width, int height) {
        surface = new Surface(st);
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture st, int width, int height) {}

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture st) {
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture st) {}
}
