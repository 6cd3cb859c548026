/*
 * Turns the SparseArrays built by SplashAdCaller back into SplashAdListener callbacks. apply casts
 * its argument and passes it to dispatch, which parses the array with CallOptions and reads the
 * call id at key -99999987. For show, click and close it wraps the object at key 0, converted by
 * SplashAdConverter, in a SplashAdWrapper before calling the listener. Close also passes the int
 * at key 1. A null listener, a null array or an unknown id produces no callback, and the result is
 * always null.
 */
package com.bytedance.sdk.openadsdk.splash.card.listener;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.adapter.client.splash.SplashAdConverter;
import com.bytedance.sdk.openadsdk.adapter.client.splash.SplashAdWrapper;

import java.util.function.Function;

public class SplashAdHandler implements Function {

    private final CSJSplashAd.SplashAdListener listener;

    public SplashAdHandler(CSJSplashAd.SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object o) {
        // A non-SparseArray argument throws ClassCastException here, and the generic part of the
        // cast is unchecked.
        return dispatch((SparseArray<Object>) o);
    }

    public Object dispatch(SparseArray<Object> array) {
        if (null == listener) {
            return null;
        }
        if (null == array) {
            return null;
        }
        CallOptions.Values result = (CallOptions.Values) new CallOptions(array).parse();
        SplashAdWrapper wrapper;
        int code = result.intValue(-99999987);
        // Each matching case builds a new wrapper, and any other id is ignored.
        switch (code) {
            case 111102:
                wrapper = new SplashAdWrapper(SplashAdConverter.convert(result.objectValue(0, Object.class)));
                listener.onSplashAdClick(wrapper);
                break;
            case 111101:
                wrapper = new SplashAdWrapper(SplashAdConverter.convert(result.objectValue(0, Object.class)));
                listener.onSplashAdShow(wrapper);
                break;
            case 111103:
                wrapper = new SplashAdWrapper(SplashAdConverter.convert(result.objectValue(0, Object.class)));
                int types = result.intValue(1);
                listener.onSplashAdClose(wrapper, types);
                break;
            default:
                break;
        }

        return null;
    }
}
