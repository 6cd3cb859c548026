// Plain stand-in for the ad SDK's ad request: what the app asks for (the load type, deep-link support, user id, load
// sequence and prime slot it also hands over are not kept: no plain ad depends on them).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private int adCount = 1;
    private float expressWidth;
    private float expressHeight;
    private int imageWidth;
    private int imageHeight;
    private String mediaExtra;
    private int orientation;

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public float getExpressViewAcceptedWidth() {
        return expressWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressHeight;
    }

    public int getImgAcceptedWidth() {
        return imageWidth;
    }

    public int getImgAcceptedHeight() {
        return imageHeight;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    public int getOrientation() {
        return orientation;
    }

    // The SDK core's own view of a request: its slot id is the code id; nothing in the tree sets its ad type, bid
    // payload, ad id or cache key, so those read as none (0, null)
    private int adType;
    private String bidPayload;
    private String adId;
    private String cacheKey;

    public String getSlotId() {
        return codeId;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdPayload() {
        return bidPayload;
    }

    public String getBidToken() {
        return bidPayload;
    }

    public String getContent() {
        return bidPayload;
    }

    public String getAdId() {
        return adId;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setMediaExtra(String extra) {
            slot.mediaExtra = extra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setAdloadSeq(int seq) {
            return this;
        }

        public Builder setPrimeRit(String rit) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
