package com.bytedance.sdk.openadsdk.core;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// The SDK's start-up state as its reports carry it, read from the manager: init state, whether the app and the host
// (media) are named, whether an activity is in front, the download folder, the plugins configured, the latest click
// time, and the host's extra configuration values
public class ConfigHolder {
    private final AdSdkManager manager;

    ConfigHolder(AdSdkManager manager) {
        this.manager = manager;
    }

    public int getInitStatus() {
        return manager.getInitState();
    }

    public int getAppStatus() {
        return manager.getAppId() != null ? 1 : 0;
    }

    public int getActivityStatus() {
        return manager.isAppInBackground() ? 0 : 1;
    }

    public int getMediaStatus() {
        return manager.getAppName() != null ? 1 : 0;
    }

    public int getDownloadStatus() {
        return manager.getDownloadPath() != null ? 1 : 0;
    }

    public int getPluginStatus() {
        return manager.getPluginConfigs().length();
    }

    public long getLatestStatus() {
        return manager.getClickTimestamp();
    }

    public Map<String, Object> getExtraStatus() {
        Map<String, Object> extra = new HashMap<>();
        JSONObject config = manager.getConfigJson();
        Iterator<String> keys = config.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            extra.put(key, config.opt(key));
        }
        return extra;
    }
}
