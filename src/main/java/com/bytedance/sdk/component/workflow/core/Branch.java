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

    /** Adds the nodes of another config to the workflow (a node of the same name is replaced). */
    public synchronized void load(JSONObject nodes) {
        if (nodes == null) {
            return;
        }
        JSONObject merged = new JSONObject();
        try {
            for (java.util.Iterator<String> it = config.keys(); it.hasNext(); ) {
                String name = it.next();
                merged.put(name, config.opt(name));
            }
            for (java.util.Iterator<String> it = nodes.keys(); it.hasNext(); ) {
                String name = it.next();
                merged.put(name, nodes.opt(name));
            }
        } catch (org.json.JSONException e) {
            return;
        }
        config = merged;
    }
}
