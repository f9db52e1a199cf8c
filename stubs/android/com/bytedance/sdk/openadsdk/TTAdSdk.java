// Plain stand-in for the Pangle ad SDK entry point: every splash request is answered, on the main looper, with "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    /** Error code passed to SplashAdListener.onError when no ad is available. */
    public static final int NO_AD_CODE = 20001;

    private static final TTAdNative NO_AD = new TTAdNative() {
        @Override
        public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(NO_AD_CODE, "no ad");
                    }
                });
            }
        }
    };

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return NO_AD;
        }
    };

    private TTAdSdk() {}

    public static void init(Context context, TTAdConfig adConfig) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
