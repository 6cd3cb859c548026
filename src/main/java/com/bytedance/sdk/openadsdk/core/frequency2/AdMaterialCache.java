package com.bytedance.sdk.openadsdk.core.frequency2;

import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.util.LinkedHashMap;
import java.util.Map;

// The materials of the ads last loaded, by ad id (the most recent 20)
public class AdMaterialCache {
    private static final int MAX_ADS = 20;

    private static final Map<String, AdInfo4> ADS = new LinkedHashMap<String, AdInfo4>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, AdInfo4> eldest) {
            return size() > MAX_ADS;
        }
    };

    public static void preloadMaterial(AdInfo4 adInfo) {
        if (adInfo == null || adInfo.getAdId() == null) {
            return;
        }
        synchronized (ADS) {
            ADS.put(adInfo.getAdId(), adInfo);
        }
    }
}
