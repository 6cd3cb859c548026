/*
 * Each method builds a fresh SparseArray, puts any payload under keys 0 upward, tags it with its
 * own call id, then passes it straight to the handler, which is the only state kept. The
 * payload-free notifications and sendPlaybackBundle pass the id, the message, both reserved keys
 * and Void.class to BuilderStringDecryptor.putEvent, while sendPlaybackDetails puts the reserved
 * entries itself.
 */
package com.bytedance.sdk.openadsdk.event.bridge;

import runtime.helpers.common.BuilderStringDecryptor;
import app.proto.api.value.builder.sparse.CallOptions;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.function.Function;

/**
 * Sends playback notifications to the handler as SparseArray messages.
 * Reserved keys -99999987 and -99999985 carry the call id and the expected result type.
 */
public class PlaybackEventSender {

    private final Function<SparseArray<Object>, Object> handler;

    public PlaybackEventSender(Function<SparseArray<Object>, Object> handler) {
        // A null handler is replaced by CallOptions.DEFAULT, so the null argument itself is never
        // stored.
        this.handler = handler == null ? CallOptions.DEFAULT : handler;
    }

    public void notifyPlayEnd() {
        // Capacity 2 covers just the two reserved entries; the six notify methods differ only in
        // the call id passed: 121101 to 121105, and 121108.
        SparseArray<Object> message = new SparseArray<>(2);
        BuilderStringDecryptor.putEvent(121105, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }

    public void notifyPlayStart() {
        SparseArray<Object> message = new SparseArray<>(2);
        BuilderStringDecryptor.putEvent(121103, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }

    public void notifyPlayPause() {
        SparseArray<Object> message = new SparseArray<>(2);
        BuilderStringDecryptor.putEvent(121104, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }

    public void notifyPlayResume() {
        SparseArray<Object> message = new SparseArray<>(2);
        BuilderStringDecryptor.putEvent(121102, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }

    public void notifyPlayError() {
        SparseArray<Object> message = new SparseArray<>(2);
        BuilderStringDecryptor.putEvent(121101, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }

    public void notifyPlayStop() {
        SparseArray<Object> message = new SparseArray<>(2);
        BuilderStringDecryptor.putEvent(121108, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }

    public void sendPlaybackDetails(boolean success, int stage, String msg, int playbackType, String errorDetails) {
        // Seven slots: five payload values at keys 0 to 4 plus the two reserved entries put below.
        SparseArray<Object> message = new SparseArray<>(7);
        message.put(0, success);
        message.put(1, stage);
        message.put(2, msg);
        message.put(3, playbackType);
        message.put(4, errorDetails);
        message.put(-99999987, 121106);
        message.put(-99999985, Void.class);
        handler.apply(message);
    }

    public void sendPlaybackBundle(boolean success, int eventId, Bundle eventData) {
        // Five slots: success, eventId and the Bundle at keys 0 to 2, plus the two reserved
        // entries putEvent is given.
        SparseArray<Object> message = new SparseArray<>(5);
        message.put(0, success);
        message.put(1, eventId);
        message.put(2, eventData);
        BuilderStringDecryptor.putEvent(121107, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }
}
