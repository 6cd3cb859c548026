package com.bytedance.sdk.openadsdk.core.plugin;

// A named store of a plugin's counts: read one by key, record a show of a type
public interface CountStore {
    String getPrefsName();

    String getCount(String key);

    void recordShow(String type, String entry);
}
