package com.bytedance.sdk.openadsdk.bridge;

import android.util.SparseArray;

// Builds the result of a plugin event as the bridge hands it over: success, code, message and the event's own
// values; PluginResultHolder reads it back
public class EventValueBuilder {
    static final int KEY_SUCCESS = 1;
    static final int KEY_CODE = 2;
    static final int KEY_MESSAGE = 3;
    static final int KEY_EXTRA = 4;
    static final int KEY_FALLBACK = 5;

    private final SparseArray<Object> values = new SparseArray<>();

    public static EventValueBuilder create() {
        return new EventValueBuilder();
    }

    public static EventValueBuilder getInstance() {
        return create();
    }

    public EventValueBuilder setSuccess(boolean success) {
        values.put(KEY_SUCCESS, success);
        return this;
    }

    public EventValueBuilder setCode(int code) {
        values.put(KEY_CODE, code);
        return this;
    }

    public EventValueBuilder setMessage(String message) {
        values.put(KEY_MESSAGE, message);
        return this;
    }

    public EventValueBuilder setExtra(SparseArray<Object> extra) {
        values.put(KEY_EXTRA, extra);
        return this;
    }

    public SparseArray<Object> build() {
        return values;
    }
}
