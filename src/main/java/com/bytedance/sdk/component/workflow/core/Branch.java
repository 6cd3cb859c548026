package com.bytedance.sdk.component.workflow.core;

import org.json.JSONObject;

// Stand-in for the SDK's workflow engine: holds the workflow config the settings hand it (nodes by name)
public class Branch {
    public static final Branch INSTANCE = new Branch();
    private volatile JSONObject config = new JSONObject();

    public void setConfig(JSONObject config) {
        this.config = config == null ? new JSONObject() : config;
    }

    public JSONObject getConfig() {
        return config;
    }

    /** The config of the node of that name, or null when the workflow has no such node. */
    public JSONObject getNode(String name) {
        return name == null ? null : config.optJSONObject(name);
    }
}
