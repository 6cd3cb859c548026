package com.bytedance.sdk.openadsdk.core.settings;

import com.bytedance.sdk.component.adexpress.ExpressInfo;

import org.json.JSONObject;

// A user's interaction with an express ad: the point touched on screen and the interaction's own data
public class InteractInfo implements ExpressInfo {
    public float x;
    public float y;
    private final JSONObject infoJson;

    public InteractInfo(float x, float y, JSONObject infoJson) {
        this.x = x;
        this.y = y;
        this.infoJson = infoJson;
    }

    public JSONObject getInfoJson() {
        return infoJson;
    }
}
