package com.gartadex.wallpaper.managers;

import android.app.Application;

/**
 * Whether the app was started through the launcher (STATUS_NORMAL, set by SplashActivity) or a
 * screen is being restored in a new process (STATUS_FORCE_KILLED, set by init).
 */
public class AppStatusManager {
    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 2;
    private static AppStatusManager instance;
    private int appStatus = STATUS_FORCE_KILLED;

    public static void init(Application application) {
        instance = new AppStatusManager();
    }

    public static AppStatusManager getInstance() {
        if (instance == null) {
            instance = new AppStatusManager();
        }
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
