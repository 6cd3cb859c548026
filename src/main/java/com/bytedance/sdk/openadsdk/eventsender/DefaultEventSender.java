/*
 * Subclass of ExpressEventSender that adds no sending behaviour. Its constructor keeps a second
 * copy of the callback, with null replaced by CallOptions.DEFAULT, exactly as the parent does.
 */
package com.bytedance.sdk.openadsdk.eventsender;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;

import java.util.function.Function;

public class DefaultEventSender extends ExpressEventSender {

    private final Function<SparseArray<Object>, Object> callback2;

    public DefaultEventSender(Function<SparseArray<Object>, Object> callback) {
        super(callback);
        this.callback2 = callback == null ? CallOptions.DEFAULT : callback;
    }
}
