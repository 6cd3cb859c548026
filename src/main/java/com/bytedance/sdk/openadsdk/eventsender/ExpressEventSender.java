/*
 * Packs ad show, click and render results into SparseArrays and passes them to a callback. It is
 * the producer side of ExpressInteractionAdapter and InteractionAdapter. Each array holds its
 * arguments at keys 0 to 2, the event code at -99999987, and Void.class at -99999985.
 */
package com.bytedance.sdk.openadsdk.eventsender;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;
import android.view.View;

import java.util.function.Function;

public class ExpressEventSender {


    private final Function<SparseArray<Object>, Object> callback;

    public ExpressEventSender(Function<SparseArray<Object>, Object> callback) {
        // A null callback is replaced by CallOptions.DEFAULT, so the send methods need no null
        // check.
        this.callback = callback == null ? CallOptions.DEFAULT : callback;
    }

    public void sendAdShow(View view, int type) {
        // A capacity of 4 fits two arguments plus the two control keys; the render methods use 5
        // for their three arguments.
        SparseArray<Object> args = new SparseArray<>(4);
        args.put(0, view);
        args.put(1, type);
        args.put(-99999987, 151102);
        // The adapters in this package read only the code key and the argument keys; -99999985 is
        // set on every event all the same.
        args.put(-99999985, Void.class);
        callback.apply(args);
    }

    public void sendAdClick(View view, int type) {
        SparseArray<Object> args = new SparseArray<>(4);
        args.put(0, view);
        args.put(1, type);
        args.put(-99999987, 151101);
        args.put(-99999985, Void.class);
        callback.apply(args);
    }

    public void sendRenderFail(View view, String message, int code) {
        SparseArray<Object> args = new SparseArray<>(5);
        args.put(0, view);
        args.put(1, message);
        args.put(2, code);
        args.put(-99999987, 151103);
        args.put(-99999985, Void.class);
        callback.apply(args);
    }

    /**
     * Width and height are stored as Floats, which ExpressInteractionAdapter and
     * InteractionAdapter read back with floatValue.
     */
    public void sendRenderSuccess(View view, float width, float height) {
        SparseArray<Object> args = new SparseArray<>(5);
        args.put(0, view);
        args.put(1, width);
        args.put(2, height);
        args.put(-99999987, 151104);
        args.put(-99999985, Void.class);
        callback.apply(args);
    }
}
