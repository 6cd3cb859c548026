package com.bytedance.sdk.openadsdk.core.playable;

import com.bytedance.sdk.openadsdk.core.load.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ads loaded ahead for a playable ad's page, kept under the ad's cache key with the time they were loaded; a
 * page that asks for them is answered from here once
 */
public class PlayableAdCache {
    private static final PlayableAdCache INSTANCE = new PlayableAdCache();

    private final Map<String, List<AdInfo4>> ads = new ConcurrentHashMap<>();
    private final Map<String, Long> loadTimes = new ConcurrentHashMap<>();

    public static PlayableAdCache getInstance() {
        return INSTANCE;
    }

    public void put(AdInfo4 adInfo, List<AdInfo4> loaded) {
        if (adInfo == null || loaded == null) {
            return;
        }
        String key = adInfo.getCacheKeyOrDefault();
        ads.put(key, loaded);
        loadTimes.put(key, System.currentTimeMillis());
    }

    public long getLoadTime(AdInfo4 adInfo) {
        Long time = adInfo == null ? null : loadTimes.get(adInfo.getCacheKeyOrDefault());
        return time == null ? 0L : time;
    }

    /**
     * Answers the listener with the ads kept for this ad, if any; false when there are none
     */
    public boolean tryHandle(AdInfo4 adInfo, AdLoadListener listener) {
        if (adInfo == null || listener == null) {
            return false;
        }
        List<AdInfo4> loaded = ads.remove(adInfo.getCacheKeyOrDefault());
        if (loaded == null || loaded.isEmpty()) {
            return false;
        }
        listener.onLoad(true, loaded, true);
        return true;
    }
}
