package com.bytedance.sdk.openadsdk.interaction.web.js.bridge;

import org.json.JSONObject;

// The interactive layer's page as the ad tells it: the ad's state, the result of a render or its fallback; its
// own state is read back and it is stopped
public interface JsBridgeListener {
    void onAdState(JSONObject data);

    void onResult(JSONObject data);

    void onFallback(JSONObject data);

    JSONObject getState();

    void stop();
}
