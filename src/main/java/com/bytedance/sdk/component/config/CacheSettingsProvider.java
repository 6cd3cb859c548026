package com.bytedance.sdk.component.config;

import android.util.SparseArray;

/**
 * The settings the host registers for each cache type.
 */
public class CacheSettingsProvider {
    private static final CacheSettingsProvider INSTANCE = new CacheSettingsProvider();
    private final SparseArray<CacheSettings> settings = new SparseArray<>();

    public static CacheSettingsProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void register(int cacheType, CacheSettings cacheSettings) {
        settings.put(cacheType, cacheSettings);
    }

    public synchronized CacheSettings getSettings(int cacheType) {
        return settings.get(cacheType);
    }
}
