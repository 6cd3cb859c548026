// Stand-in for Zeus's record of plugins the host declares: their configs by package name.
package com.bytedance.pangle;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginRegistry {
    private static final PluginRegistry INSTANCE = new PluginRegistry();
    private final Map<String, JSONObject> configs = new ConcurrentHashMap<>();

    public static PluginRegistry getInstance() {
        return INSTANCE;
    }

    public Map<String, JSONObject> getPluginConfigs() {
        return configs;
    }
}
