/*
 * Wraps a playback event and its id into a SparseArray message and hands it to one handler
 * function, with reserved entries tagging the call.
 */
package com.bytedance.sdk.openadsdk.event.bridge;

import runtime.functions.bridge.core.base.defaults.AdReport;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.video.player.core.event.model.PlaybackEvent;

import java.util.function.Function;

/**
 * 通用消息发送中心
 */
public class EventDispatcher {

    private final Function<SparseArray<Object>, Object> handler;

    public EventDispatcher(Function<SparseArray<Object>, Object> handler) {
        // A null handler falls back to AdReport.DEFAULT_HANDLER instead of being stored as null.
        this.handler = handler == null ? AdReport.DEFAULT_HANDLER : handler;
    }

    public void dispatch(int eventId, PlaybackEvent event) {
        SparseArray<Object> message = new SparseArray<>(4);
        message.put(0, eventId);
        message.put(1, event);
        // Reserved keys carry the call id and the expected result type
        message.put(-99999987, 122101);
        message.put(-99999985, Void.class);
        handler.apply(message);
    }
}
