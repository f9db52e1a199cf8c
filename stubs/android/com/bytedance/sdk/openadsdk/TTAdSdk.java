// Plain stand-in for the Pangle ad SDK entry point: every splash request is answered, on the main looper, with "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    /** Error code passed to SplashAdListener.onError when no ad is available. */
    public static final int NO_AD_CODE = 20001;

    private static volatile TTAdConfig config;

    private static final TTAdManager MANAGER = context -> (adSlot, listener, timeout) -> {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD_CODE, "no ad"));
        }
    };

    private TTAdSdk() {}

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
