package com.gartadex.wallpaper.helper;

/**
 * The app's one notification helper, made on first use.
 */
public class NotificationHelper {
    private static NotificationHelper instance;

    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }
}
