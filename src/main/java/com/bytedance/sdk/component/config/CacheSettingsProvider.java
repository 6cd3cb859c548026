/*
 * Process-wide registry keyed by cache type, with one shared instance. The host registers settings
 * per type; a LocationReporter per type is created on first request and reused after that. Every
 * read and write of both SparseArrays goes through a synchronized method.
 */
package com.bytedance.sdk.component.config;

import android.content.Context;
import android.util.SparseArray;

/**
 * The settings the host registers for each cache type.
 */
public class CacheSettingsProvider {
    private static final CacheSettingsProvider INSTANCE = new CacheSettingsProvider();
    private final SparseArray<CacheSettings> settings = new SparseArray<>();
    private final SparseArray<LocationReporter> reporters = new SparseArray<>();

    public static CacheSettingsProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void register(int cacheType, CacheSettings cacheSettings) {
        // Registering a type again replaces its earlier settings.
        settings.put(cacheType, cacheSettings);
    }

    public synchronized CacheSettings getSettings(int cacheType) {
        return settings.get(cacheType);
    }

    public synchronized LocationReporter getReporter(int cacheType, Context context) {
        LocationReporter reporter = reporters.get(cacheType);
        // With no reporter yet and a null context, null is returned and nothing is stored, so a
        // later call that passes a context still creates one.
        if (reporter == null && context != null) {
            reporter = new LocationReporter(context, cacheType);
            reporters.put(cacheType, reporter);
        }
        return reporter;
    }

    public LocationReporter getTask(int cacheType, Context context) {
        return getReporter(cacheType, context);
    }
}
