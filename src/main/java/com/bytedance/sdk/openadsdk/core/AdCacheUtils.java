package com.bytedance.sdk.openadsdk.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Objects kept for one ad, by the ad's cache key and the type they are kept as (its video controller, listeners,
// flags): the ad's views and reporters find what another part of the SDK put there for the same ad.
public class AdCacheUtils {

    private static final ConcurrentHashMap<String, Map<Class<?>, Object>> STORE = new ConcurrentHashMap<>();

    public static <T> void put(String key, T value, Class<T> type) {
        if (key == null || type == null) {
            return;
        }
        Map<Class<?>, Object> entries = STORE.get(key);
        if (entries == null) {
            entries = new ConcurrentHashMap<>();
            Map<Class<?>, Object> prev = STORE.putIfAbsent(key, entries);
            if (prev != null) {
                entries = prev;
            }
        }
        if (value == null) {
            entries.remove(type);
        } else {
            entries.put(type, value);
        }
    }

    public static <T> T get(String key, Class<T> type) {
        if (key == null || type == null) {
            return null;
        }
        Map<Class<?>, Object> entries = STORE.get(key);
        if (entries == null) {
            return null;
        }
        Object value = entries.get(type);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static <T> T parse(String key, Class<T> type) {
        return get(key, type);
    }

    public static <T> void putListener(String key, T listener, Class<T> type) {
        put(key, listener, type);
    }

    public static void removeListeners(String key) {
        if (key != null) {
            STORE.remove(key);
        }
    }
}
