// Small replacement for the LogUtils logging library: a config switch and e(Object), handed on to android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";
    private static final LogConfig CONFIG = new LogConfig();

    private LogUtils() {}

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void e(Object msg) {
        if (CONFIG.allowLog) Log.e(TAG, String.valueOf(msg));
    }

    /** Chainable log settings; only the allow flag has an effect. */
    public static final class LogConfig {
        boolean allowLog = true;

        public LogConfig configAllowLog(boolean allow) {
            allowLog = allow;
            return this;
        }

        public LogConfig configShowBorders(boolean show) {
            return this;
        }
    }
}
