// Plain stand-in for the Pangle ad SDK's ad request description (code id, deep link flag, image size).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;
    private final boolean supportDeepLink;
    private final int imgWidth;
    private final int imgHeight;

    AdSlot(Builder b) {
        codeId = b.codeId;
        supportDeepLink = b.supportDeepLink;
        imgWidth = b.imgWidth;
        imgHeight = b.imgHeight;
    }

    public String getCodeId() { return codeId; }
    public boolean isSupportDeepLink() { return supportDeepLink; }
    public int getImgAcceptedWidth() { return imgWidth; }
    public int getImgAcceptedHeight() { return imgHeight; }

    public static class Builder {
        private String codeId;
        private boolean supportDeepLink;
        private int imgWidth;
        private int imgHeight;

        public Builder setCodeId(String id) { codeId = id; return this; }
        public Builder setSupportDeepLink(boolean support) { supportDeepLink = support; return this; }
        public Builder setImageAcceptedSize(int width, int height) { imgWidth = width; imgHeight = height; return this; }
        public AdSlot build() { return new AdSlot(this); }
    }
}
