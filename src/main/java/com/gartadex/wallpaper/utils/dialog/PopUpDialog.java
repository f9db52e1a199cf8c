package com.gartadex.wallpaper.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

public class PopUpDialog {

    /**
     * A dialog showing layoutId, as wide as the screen less a margin, at the given gravity. Only
     * its own buttons close it.
     */
    public static Dialog btmWrapLog(Context context, int layoutId, int gravity) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
