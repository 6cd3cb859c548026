/*
 * Maps action-coded SparseArray callbacks onto a native express ad listener. apply casts the
 * input, and dispatch builds CallOptions.Values and reads the action code. It then reports an
 * error from keys 0 and 1, or turns each object in the key 0 list into a p built from d.vf and
 * passes the list to onNativeExpressAdLoad. The return value is always null.
 */
package com.bytedance.sdk.openadsdk.adcallback;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.kk.vf.vf.d;
import com.bytedance.sdk.openadsdk.kk.vf.vf.p;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class NativeExpressAdHandler implements Function {
    private final TTAdNative.NativeExpressAdListener nativeExpressListener;

    public NativeExpressAdHandler(TTAdNative.NativeExpressAdListener listener) {
        this.nativeExpressListener = listener;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    public Object dispatch(SparseArray<Object> options) {
        // A null listener short-circuits before any parsing.
        if (nativeExpressListener == null) {
            return null;
        }
        final CallOptions.Values callOptions = (CallOptions.Values) new CallOptions(options).build();
        // Key -99999987 carries the callback action; keys 0 and 1 carry its arguments.
        int action = callOptions.intValue(-99999987);
        switch (action) {
            case 153101:
                int errorCode = callOptions.intValue(0);
                String message = callOptions.stringValue(1);
                nativeExpressListener.onError(errorCode, message);
                break;
            case 153102:
                List<Object> objects = callOptions.objectValue(0, List.class);
                if (objects == null) {
                    // A null list becomes an empty list, so the load callback still fires.
                    objects = new ArrayList<>(0);
                }
                List<TTNativeExpressAd> list = new ArrayList<TTNativeExpressAd>();
                for (Object function : objects) {
                    // Each element goes through d.vf before construction; no Function cast is
                    // applied here.
                    list.add(new p(d.vf(function)));
                }
                nativeExpressListener.onNativeExpressAdLoad(list);
                break;
            default:
                // Action codes other than the two above are dropped.
                break;
        }
        return null;
    }
}
