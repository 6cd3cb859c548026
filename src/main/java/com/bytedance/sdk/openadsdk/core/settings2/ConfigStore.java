package com.bytedance.sdk.openadsdk.core.settings2;

import org.json.JSONObject;

// A settings holder the settings fetch hands its answer to: the full settings object, the business part, a reload
public interface ConfigStore extends ConfigListener {
    void update(JSONObject settings);

    void save(JSONObject settings);
}
