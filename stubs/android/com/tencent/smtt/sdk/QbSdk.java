// Plain stand-in for the Tencent X5 browser SDK: the engine is never loaded.
package com.tencent.smtt.sdk;

import android.content.Context;

public final class QbSdk {
    private QbSdk() {}

    public static void initX5Environment(Context context, PreInitCallback callback) {
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }
}
