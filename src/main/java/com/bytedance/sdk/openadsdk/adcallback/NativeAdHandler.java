/*
 * Converts a SparseArray-encoded callback into native-ad listener calls. apply only casts and
 * forwards, and dispatch reads the action code. It either forwards an error code and message, or
 * builds a TTNativeAd list by passing each raw element through d.vf and wrapping the result in n,
 * then calls onNativeAdLoad. Null is returned in all cases.
 */
package com.bytedance.sdk.openadsdk.adcallback;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.kk.vf.vf.d;
import com.bytedance.sdk.openadsdk.kk.vf.vf.n;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class NativeAdHandler implements Function {
    private final TTAdNative.NativeAdListener nativeAdListener;

    public NativeAdHandler(TTAdNative.NativeAdListener listener) {
        this.nativeAdListener = listener;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    public Object dispatch(SparseArray<Object> options) {
        // No listener means the options are never parsed.
        if (nativeAdListener == null) {
            return null;
        }
        final CallOptions.Values callOptions = (CallOptions.Values) new CallOptions(options).build();
        // Key -99999987 carries the callback action; keys 0 and 1 carry its arguments.
        int action = callOptions.intValue(-99999987);
        switch (action) {
            case 143101:
                int errorCode = callOptions.intValue(0);
                String message = callOptions.stringValue(1);
                nativeAdListener.onError(errorCode, message);
                break;
            case 143102:
                List<Object> objects = callOptions.objectValue(0, List.class);
                if (objects == null) {
                    // A missing list yields an empty one, so onNativeAdLoad is called with no ads
                    // instead of null.
                    objects = new ArrayList<>(0);
                }
                List<TTNativeAd> list = new ArrayList<TTNativeAd>();
                for (Object function : objects) {
                    // Elements are taken as plain Objects and handed to d.vf with no cast here,
                    // unlike the feed handlers.
                    list.add(new n(d.vf(function)));
                }
                nativeAdListener.onNativeAdLoad(list);
                break;
            default:
                // Other codes are ignored.
                break;
        }
        return null;
    }
}
