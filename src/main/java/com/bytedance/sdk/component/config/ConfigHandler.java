package com.bytedance.sdk.component.config;

import org.json.JSONObject;

/**
 * Takes a cache type's remote config: applies one fetched from the server, loads the one saved locally, or syncs
 * from the shared store in a secondary process.
 */
public interface ConfigHandler {
    void applyConfig(JSONObject config);

    void loadLocalConfig();

    void syncFromStore();
}
