package com.gartadex.wallpaper.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK once and hands out its manager.
 */
public class TTAdManagerHolder {
    private static boolean started;

    public static void init(Context context) {
        if (!started) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId("5062831").appName("壁纸").build());
            started = true;
        }
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
