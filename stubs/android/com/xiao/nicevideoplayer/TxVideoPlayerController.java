// Small replacement for NiceVideoPlayer's Tencent-style controller: a cover image, a title and the length, built in code;
// the cover is hidden once the video plays.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import java.util.Locale;

public class TxVideoPlayerController extends NiceVideoPlayerController {
    private final ImageView image;
    private final TextView title;
    private final TextView length;

    public TxVideoPlayerController(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = newText(context);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        length = newText(context);
        addView(length, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private static TextView newText(Context context) {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLenght(long millis) {
        long s = Math.max(0, millis) / 1000;
        // Minutes are not capped at 59 here, so 3,725,000 ms gives 62:05, where the library's time
        // formatter shows hours, as 01:02:05.
        length.setText(String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
    }

    public void setImage(@DrawableRes int resId) {
        image.setImageResource(resId);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        boolean playing = playState == NiceVideoPlayer.STATE_PLAYING;
        image.setVisibility(playing ? GONE : VISIBLE);
        length.setVisibility(playing ? GONE : VISIBLE);
    }
}
