/*
 * Builds a parameter SparseArray for each of the three feedback events and passes it to a Function
 * handler. Each method tags its array with an event code through BuilderStringDecryptor.prepare,
 * using the same codes DislikeCallbackHandler switches on. sendSelected also stores position,
 * value and enforce at keys 0, 1 and 2.
 */
package com.bytedance.sdk.openadsdk.tt.dislike.send;

import bridge.core.call.params.BuilderStringDecryptor;
import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * 反馈事件的发送器。
 */
public class DislikeEventSender {
    private final Function<SparseArray<Object>, Object> handler;

    public DislikeEventSender(Function<SparseArray<Object>, Object> handler) {
        // A null handler is replaced with CallOptions.DEFAULT, so the send methods never call
        // apply on null.
        this.handler = handler == null ? CallOptions.DEFAULT : handler;
    }

    public void sendCancel() {
        SparseArray<Object> params = new SparseArray<>();
        BuilderStringDecryptor.prepare(244103, params, -99999987, -99999985, Void.class);
        // The handler's return value is ignored, and so it is in every send method.
        handler.apply(params);
    }

    public void sendShow() {
        SparseArray<Object> params = new SparseArray<>();
        BuilderStringDecryptor.prepare(244101, params, -99999987, -99999985, Void.class);
        handler.apply(params);
    }

    public void sendSelected(int position, String value, boolean enforce) {
        SparseArray<Object> params = new SparseArray<>(5);
        // Keys 0, 1 and 2 must match the keys DislikeCallbackHandler reads for position, value and
        // enforce.
        params.put(0, position);
        params.put(1, value);
        params.put(2, enforce);
        BuilderStringDecryptor.prepare(244102, params, -99999987, -99999985, Void.class);
        handler.apply(params);
    }
}
