package com.bytedance.sdk.openadsdk.core.component.splash.preload;

// A preloaded splash answer the offline cache tracks: its request id, how far it got (1 cached, 2 loaded, 3 shown)
// and its slot
public class PreloadEntry {
    public final String brandName;
    public final int state;
    public final String adId;

    public PreloadEntry(String brandName, int state, String adId) {
        this.brandName = brandName;
        this.state = state;
        this.adId = adId;
    }
}
