package com.bytedance.sdk.openadsdk.core.plugin;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.bridge.PluginResultHolder;

import org.json.JSONObject;

// A plugin's answer to a query (its start-up, say): whether it succeeded, its error message, and the JSON result
// among its values
public class PluginInfo {
    private final PluginResultHolder holder;
    private final int code;

    public PluginInfo(SparseArray<Object> values, int code) {
        this.holder = new PluginResultHolder(values);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return holder.isSuccess();
    }

    public String getError() {
        return holder.getMessage();
    }

    public JsonWrapper getResult() {
        PluginValueSet values = holder.getValueSet();
        JSONObject json = values == null ? null : values.objectValue(10, JSONObject.class);
        return json == null ? null : new JsonWrapper(json);
    }
}
