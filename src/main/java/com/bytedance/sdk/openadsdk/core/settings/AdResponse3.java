package com.bytedance.sdk.openadsdk.core.settings;

import java.util.ArrayList;
import java.util.List;

// The ads one ad request answered with.
public class AdResponse3 {

    private final List<AdInfo4> ads = new ArrayList<>();

    public AdResponse3() {
    }

    public AdResponse3(List<AdInfo4> ads) {
        if (ads != null) {
            this.ads.addAll(ads);
        }
    }

    public List<AdInfo4> getAds() {
        return ads;
    }

    public List<AdInfo4> getAdInfos() {
        return ads;
    }

    // The answer's ads, or null when it holds none.
    public List<AdInfo4> getData() {
        return ads.isEmpty() ? null : ads;
    }

    // The answer as the splash caches keep it: its first ad's JSON (AdResponseParser reads it back)
    public org.json.JSONObject getJson() {
        return ads.isEmpty() ? null : ads.get(0).toJson();
    }
}
