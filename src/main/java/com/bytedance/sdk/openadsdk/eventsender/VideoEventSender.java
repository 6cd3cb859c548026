/*
 * Builds SparseArrays for video playback events and passes them to a callback, feeding
 * VideoListenerAdapter, which maps the same 1521xx codes to listener calls. The events that carry
 * no arguments go through BuilderStringDecryptor.fill, using arrays of capacity 2. The error and
 * progress events put their two values at keys 0 and 1 directly, next to the code and Void.class.
 */
package com.bytedance.sdk.openadsdk.eventsender;

import app.codec.array.writer.BuilderStringDecryptor;
import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;

import java.util.function.Function;

public class VideoEventSender {

    private final Function<SparseArray<Object>, Object> callback;

    public VideoEventSender(Function<SparseArray<Object>, Object> callback) {
        // A null callback becomes CallOptions.DEFAULT, so every send method can call apply
        // unconditionally.
        this.callback = callback == null ? CallOptions.DEFAULT : callback;
    }

    public void sendVideoComplete() {
        SparseArray<Object> args = new SparseArray<>(2);
        // Among the no-argument senders only the event code differs; fill receives the same two
        // control keys and Void.class that the explicit puts below use.
        BuilderStringDecryptor.fill(152107, args, -99999987, -99999985, Void.class);
        callback.apply(args);
    }

    public void sendVideoPaused() {
        SparseArray<Object> args = new SparseArray<>(2);
        BuilderStringDecryptor.fill(152104, args, -99999987, -99999985, Void.class);
        callback.apply(args);
    }

    public void sendVideoContinue() {
        SparseArray<Object> args = new SparseArray<>(2);
        BuilderStringDecryptor.fill(152105, args, -99999987, -99999985, Void.class);
        callback.apply(args);
    }

    public void sendVideoStart() {
        SparseArray<Object> args = new SparseArray<>(2);
        BuilderStringDecryptor.fill(152103, args, -99999987, -99999985, Void.class);
        callback.apply(args);
    }

    public void sendVideoError(int error, int subtype) {
        // A capacity of 4 fits the two values plus the two control keys.
        SparseArray<Object> args = new SparseArray<>(4);
        args.put(0, error);
        args.put(1, subtype);
        args.put(-99999987, 152102);
        args.put(-99999985, Void.class);
        callback.apply(args);
    }

    public void sendProgress(long progress, long duration) {
        SparseArray<Object> args = new SparseArray<>(4);
        // Progress and duration are boxed as Longs, and VideoListenerAdapter reads them back with
        // longValue.
        args.put(0, progress);
        args.put(1, duration);
        args.put(-99999987, 152106);
        args.put(-99999985, Void.class);
        callback.apply(args);
    }

    public void sendVideoLoad() {
        SparseArray<Object> args = new SparseArray<>(2);
        BuilderStringDecryptor.fill(152101, args, -99999987, -99999985, Void.class);
        callback.apply(args);
    }
}
