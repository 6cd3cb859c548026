// Stand-in for Zeus's settings: the plugin config map and the decoder for plugin info files.
package com.bytedance.pangle;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginSettings {
    private static final PluginSettings INSTANCE = new PluginSettings();
    private final Map<String, JSONObject> pluginInfoMap = new ConcurrentHashMap<>();
    private volatile ZeusPluginDecodeCallback decodeCallback;

    public static PluginSettings getInstance() {
        return INSTANCE;
    }

    public Map<String, JSONObject> getPluginInfoMap() {
        return pluginInfoMap;
    }

    public ZeusPluginDecodeCallback getDecodeCallback() {
        return decodeCallback;
    }
}
