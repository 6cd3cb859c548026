package com.bytedance.sdk.openadsdk.core;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The extras the app gives an ad (listeners and the like), kept under the ad's cache key and looked up by type
 */
public class AdExtras {
    private static final Map<String, List<Object>> EXTRAS = new ConcurrentHashMap<>();

    public static void put(String key, Object extra) {
        if (key == null || extra == null) {
            return;
        }
        List<Object> list = EXTRAS.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            EXTRAS.put(key, list);
        }
        list.add(extra);
    }

    public static <T> T get(String key, Class<T> type) {
        List<Object> list = key == null ? null : EXTRAS.get(key);
        if (list == null) {
            return null;
        }
        for (Object extra : list) {
            if (type.isInstance(extra)) {
                return type.cast(extra);
            }
        }
        return null;
    }
}
