package com.bytedance.sdk.openadsdk.core.settings;

public class StoreInfo {
    private long name;
    private long score;
    private long url;
    public long getName() {
        return name;
    }
    public long getScore() {
        return score;
    }
    public long getUrl() {
        return url;
    }
}
