package com.bytedance.sdk.openadsdk.core.settings;

public class CardInfo {
    private long type;
    private long url;
    public long getType() {
        return type;
    }
    public long getUrl() {
        return url;
    }
}
