// Plain stand-in for the Pangle ad SDK's init settings (app id and name).
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String appId;
    private final String appName;

    TTAdConfig(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    public String getAppId() { return appId; }
    public String getAppName() { return appName; }

    public static class Builder {
        private String appId;
        private String appName;

        public Builder appId(String id) { appId = id; return this; }
        public Builder appName(String name) { appName = name; return this; }
        public TTAdConfig build() { return new TTAdConfig(appId, appName); }
    }
}
