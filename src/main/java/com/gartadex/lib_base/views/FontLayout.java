package com.gartadex.lib_base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The title bar's container: a plain RelativeLayout under its own name.
 */
public class FontLayout extends RelativeLayout {

    public FontLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
