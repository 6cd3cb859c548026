// Plain stand-in for the ad SDK's ad request: what the app asks for.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private int adCount = 1;
    private TTAdLoadType adLoadType = TTAdLoadType.UNKNOWN;
    private float expressWidth;
    private float expressHeight;
    private int imageWidth;
    private int imageHeight;
    private String mediaExtra;
    private int orientation;
    private boolean supportDeepLink;
    private String userID;
    private int adloadSeq;
    private String primeRit;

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
            slot.adLoadType = type;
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
            slot.supportDeepLink = support;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userID = userId;
            return this;
        }

        public Builder setAdloadSeq(int seq) {
            slot.adloadSeq = seq;
            return this;
        }

        public Builder setPrimeRit(String rit) {
            slot.primeRit = rit;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
