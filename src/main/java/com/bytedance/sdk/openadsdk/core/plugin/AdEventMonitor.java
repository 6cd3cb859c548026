/*
 * Keeps one process-wide table of string values that plugins and reporters write and that event
 * reporting reads back by key. A read returns the caller's default when the key is absent. record
 * is another name for setValue, and getString and getOrDefault are other names for getValue.
 */
package com.bytedance.sdk.openadsdk.core.plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The values the plugins and reporters record for the event reports (by key, within a group), read back by key
public final class AdEventMonitor {
    private static final AdEventMonitor INSTANCE = new AdEventMonitor();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    private AdEventMonitor() {
    }

    public static AdEventMonitor getInstance() {
        return INSTANCE;
    }

    public void setValue(String group, String key, String value) {
        // ConcurrentHashMap rejects null keys and values, so such writes are dropped here instead
        // of throwing.
        if (key != null && value != null) {
            values.put(key, value);
        }
    }

    public void record(String group, String key, String value) {
        setValue(group, key, value);
    }

    public String getValue(String key, String def) {
        String value = key == null ? null : values.get(key);
        return value != null ? value : def;
    }

    public String getString(String key, String def) {
        return getValue(key, def);
    }

    public String getOrDefault(String key, String def) {
        return getValue(key, def);
    }
}
