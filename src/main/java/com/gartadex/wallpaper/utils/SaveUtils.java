package com.gartadex.wallpaper.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class SaveUtils {

    /**
     * Draws the view as it shows now into a new bitmap (at least 1 x 1 pixel).
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
