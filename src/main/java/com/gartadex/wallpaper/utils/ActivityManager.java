/*
 * Collects activities in one static list so that a single exit call finishes each of them.
 */
package com.gartadex.wallpaper.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities added here are all finished by exit.
 */
public class ActivityManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Emptied so the finished activities are neither held nor finished a second time.
        activities.clear();
    }
}
