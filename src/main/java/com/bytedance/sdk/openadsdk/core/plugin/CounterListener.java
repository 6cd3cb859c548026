package com.bytedance.sdk.openadsdk.core.plugin;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.bridge.PluginResultHolder;

// One plugin event as it came back: its code and its result values; the name is the plugin the result names
public class CounterListener {
    private final SparseArray<Object> values;
    private final int code;

    public CounterListener(SparseArray<Object> values, int code) {
        this.values = values;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Object getTarget() {
        return values;
    }

    public PluginResultHolder getResultHolder() {
        return values == null ? null : new PluginResultHolder(values);
    }

    public String getName() {
        PluginResultHolder holder = getResultHolder();
        PluginValueSet valueSet = holder == null ? null : holder.getValueSet();
        return valueSet == null ? null : valueSet.stringValue(5);
    }
}
