// Plain stand-in for the Pangle ad SDK's init settings: the app builds one, nothing reads it.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {
        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
