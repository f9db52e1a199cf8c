/*
 * Starts the ad SDK with a config whose builder sets no options, and passes out the SDK's shared
 * ad manager through get.
 */
package com.gartadex.wallpaper.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK and hands out its manager.
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder().build());
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
