package com.gartadex.lib_base.utils;

import android.content.Context;

/**
 * One SharedPreferences file per name; values are strings and an absent value reads as "".
 */
public class SPUtil {

    public static String getString(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * A null value removes the key.
     */
    public static void save(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
