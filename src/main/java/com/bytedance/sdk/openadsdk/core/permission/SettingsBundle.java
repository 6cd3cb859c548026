package com.bytedance.sdk.openadsdk.core.permission;

import java.util.HashMap;
import java.util.Map;

// The device values the settings start-up gathers in one pass (DeviceInfo2 fills it and stores it)
public class SettingsBundle {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
