/*
 * Wraps the SparseArray an event returns and reads each entry by EventValueBuilder's keys,
 * checking its type first. A missing or mistyped entry therefore yields a default (false, 0 or
 * null) instead of throwing.
 */
package com.bytedance.sdk.openadsdk.bridge;

import android.util.SparseArray;

import app.proto.api.value.builder.sparse.CallOptions;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

// Reads the result of a plugin event (as EventValueBuilder lays it out): success, code, message, whether a fallback
// answered, and the event's own values
public class PluginResultHolder {
    private final SparseArray<Object> values;

    public PluginResultHolder(SparseArray<Object> values) {
        // A null array becomes an empty one, so every getter returns its default.
        this.values = values != null ? values : new SparseArray<>();
    }

    public boolean isSuccess() {
        Object value = values.get(EventValueBuilder.KEY_SUCCESS);
        return value instanceof Boolean && (Boolean) value;
    }

    public int getCode() {
        Object value = values.get(EventValueBuilder.KEY_CODE);
        // Only an Integer counts, so a Long code gives 0.
        return value instanceof Integer ? (Integer) value : 0;
    }

    public String getMessage() {
        Object value = values.get(EventValueBuilder.KEY_MESSAGE);
        return value instanceof String ? (String) value : null;
    }

    public boolean isFallback() {
        Object value = values.get(EventValueBuilder.KEY_FALLBACK);
        return value instanceof Boolean && (Boolean) value;
    }

    @SuppressWarnings("unchecked")
    public PluginValueSet getValueSet() {
        Object extra = values.get(EventValueBuilder.KEY_EXTRA);
        // The extra entry must itself be a SparseArray, which CallOptions wraps into a value set;
        // anything else gives null.
        return extra instanceof SparseArray ? new CallOptions((SparseArray<Object>) extra).build() : null;
    }

    public PluginValueSet getValues() {
        return getValueSet();
    }
}
