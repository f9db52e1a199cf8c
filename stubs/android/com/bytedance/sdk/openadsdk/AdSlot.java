// Plain stand-in for the Pangle ad SDK's ad request description: the app builds one, nothing reads it.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static class Builder {
        public Builder setCodeId(String id) { return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public AdSlot build() { return new AdSlot(); }
    }
}
