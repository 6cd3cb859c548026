/*
 * Turns a generic callback, delivered as a SparseArray through Function.apply, into calls on a
 * draw-feed ad listener. apply casts its argument and hands it to dispatch, which reads an action
 * code and its arguments through CallOptions and then calls onError or onDrawFeedAdLoad. Every
 * path returns null to the caller.
 */
package com.bytedance.sdk.openadsdk.adcallback;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.kk.vf.vf.ei;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class DrawFeedAdHandler implements Function {
    /**
     * May be null; dispatch then ignores every call.
     */
    private final TTAdNative.DrawFeedAdListener drawFeedAdListener;

    public DrawFeedAdHandler(TTAdNative.DrawFeedAdListener listener) {
        this.drawFeedAdListener = listener;
    }

    @Override
    public Object apply(Object o) {
        // An argument that is not a SparseArray fails here with ClassCastException.
        return dispatch((SparseArray<Object>) o);
    }

    public Object dispatch(SparseArray<Object> options) {
        if (drawFeedAdListener == null) {
            return null;
        }
        final CallOptions.Values callOptions = (CallOptions.Values) new CallOptions(options).build();
        // Key -99999987 carries the callback action; keys 0 and 1 carry its arguments.
        int action = callOptions.intValue(-99999987);
        switch (action) {
            case 172101:
                int errorCode = callOptions.intValue(0);
                String message = callOptions.stringValue(1);
                drawFeedAdListener.onError(errorCode, message);
                break;
            case 172102:
                List<Object> objects = callOptions.objectValue(0, List.class);
                // A missing or null list becomes empty, so the listener receives an empty list
                // rather than null.
                if (objects == null) {
                    objects = new ArrayList<>(0);
                }
                List<TTDrawFeedAd> list = new ArrayList<TTDrawFeedAd>();
                for (Object function : objects) {
                    // Each element must be a Function; any other type throws ClassCastException
                    // before the listener is called.
                    list.add(new ei((Function) function));
                }
                drawFeedAdListener.onDrawFeedAdLoad(list);
                break;
            // Unknown action codes are ignored.
            default:
                break;
        }
        return null;
    }
}
