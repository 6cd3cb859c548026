package com.bytedance.sdk.openadsdk.core.permission;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// The device values read in one collection pass, by name (a value the host does not allow is kept as "")
public class SettingsBundle {
    private final Map<String, String> values = new HashMap<>();

    public synchronized void put(String name, String value) {
        values.put(name, value == null ? "" : value);
    }

    public synchronized String get(String name) {
        return values.get(name);
    }

    public synchronized Map<String, String> getValues() {
        return Collections.unmodifiableMap(new HashMap<>(values));
    }
}
