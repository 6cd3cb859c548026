/*
 * Relays full-screen video ad events, passed in as a SparseArray through Function.apply, to a
 * listener. dispatch selects by action code. One code reports an error, two wrap the Function at
 * key 0 in b and deliver it as loaded or cached, and one calls the no-argument cached callback.
 * Every path returns null, and a null listener makes the whole call a no-op.
 */
package com.bytedance.sdk.openadsdk.adcallback;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.kk.vf.vf.b;

import java.util.function.Function;

public class FullScreenVideoAdHandler implements Function {
    private final TTAdNative.FullScreenVideoAdListener fullScreenVideoListener;

    public FullScreenVideoAdHandler(TTAdNative.FullScreenVideoAdListener listener) {
        this.fullScreenVideoListener = listener;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    public Object dispatch(SparseArray<Object> options) {
        if (fullScreenVideoListener == null) {
            return null;
        }
        final CallOptions.Values callOptions = (CallOptions.Values) new CallOptions(options).build();
        // Key -99999987 carries the callback action; keys 0 and 1 carry its arguments.
        int action = callOptions.intValue(-99999987);
        switch (action) {
            case 132101:
                int errorCode = callOptions.intValue(0);
                String message = callOptions.stringValue(1);
                fullScreenVideoListener.onError(errorCode, message);
                break;
            case 132102:
                // Unlike the list handlers, no null check is made here; whatever objectValue
                // returns for key 0 goes straight into b.
                Function function = callOptions.objectValue(0, Function.class);
                final b fullScreenVideoAd = new b(function);
                fullScreenVideoListener.onFullScreenVideoAdLoad(fullScreenVideoAd);
                break;
            case 132103:
                // Reuses the variable declared in the previous case, because Java switch cases
                // share one scope.
                function = callOptions.objectValue(0, Function.class);
                final b fullScreenVideoAd2 = new b(function);
                fullScreenVideoListener.onFullScreenVideoCached(fullScreenVideoAd2);
                break;
            case 132104:
                // This overload takes no ad, so key 0 is not read.
                fullScreenVideoListener.onFullScreenVideoCached();
                break;
            // Unrecognised codes do nothing.
            default:
                break;
        }
        return null;
    }
}
