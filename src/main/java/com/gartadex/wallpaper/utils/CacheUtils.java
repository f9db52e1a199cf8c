/*
 * Empties the app's internal cache directory by deleting its files and subdirectories depth first,
 * while keeping the directory itself.
 */
package com.gartadex.wallpaper.utils;

import android.content.Context;

import java.io.File;

public class CacheUtils {

    /**
     * Deletes everything inside the app's internal cache dir.
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null when dir is not a directory or cannot be read, and then there is
        // nothing to delete.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
