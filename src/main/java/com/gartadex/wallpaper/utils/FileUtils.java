package com.gartadex.wallpaper.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {

    /**
     * Saves the bitmap as a JPEG named name, where ImageDetailActivity's share looks for it: the
     * external cache dir from Android Q, DCIM before. Returns the file's path, or "" on failure.
     */
    public static String saveBitmap(Context context, String name, Bitmap bitmap) {
        File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? context.getExternalCacheDir()
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File file = new File(dir, name);
        if (bitmap == null || !(dir.isDirectory() || dir.mkdirs())) {
            return "";
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * The names of the image files in dir, sorted; none when dir does not exist.
     */
    public static List<String> getFileData(String dir) {
        List<String> names = new ArrayList<>();
        String[] all = new File(dir).list();
        if (all != null) {
            Arrays.sort(all);
            for (String name : all) {
                String lower = name.toLowerCase();
                if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")) {
                    names.add(name);
                }
            }
        }
        return names;
    }
}
