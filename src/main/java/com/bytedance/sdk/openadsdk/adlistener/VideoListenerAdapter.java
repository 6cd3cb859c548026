/*
 * Maps the video event codes 152101 to 152108 to ExpressVideoAdListener callbacks. dispatch reads
 * the code from key -99999987; only the error and progress events also read values, from keys 0
 * and 1. VideoEventSender builds arrays with the same codes. For example, sendProgress(3000,
 * 10000) stores 3000 and 10000 at keys 0 and 1 with code 152106, and this method then calls
 * onProgressUpdate(3000, 10000).
 */
package com.bytedance.sdk.openadsdk.adlistener;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.function.Function;

public class VideoListenerAdapter implements Function {

    private final TTNativeExpressAd.ExpressVideoAdListener listener;
    private final ValueSet values;

    public VideoListenerAdapter(TTNativeExpressAd.ExpressVideoAdListener listener) {
        this.listener = listener;
        this.values = CallOptions.DEFAULT_VALUES;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray) o);
    }

    public Object dispatch(SparseArray<Object> args) {
        // With no listener, events are dropped without building CallOptions.
        if (listener == null) {
            return null;
        }
        CallOptions.Values builder = (CallOptions.Values) new CallOptions(args).build();

        switch (builder.intValue(-99999987)) {
            case 152107:
                listener.onVideoAdComplete();
                break;

            case 152104:
                listener.onVideoAdPaused();
                break;

            case 152105:
                listener.onVideoAdContinuePlay();
                break;

            case 152103:
                listener.onVideoAdStartPlay();
                break;

            case 152102:
                // Both error values are read as ints, matching the int parameters of
                // VideoEventSender.sendVideoError.
                int error = builder.intValue(0);
                int errorType = builder.intValue(1);
                listener.onVideoError(error, errorType);
                break;

            case 152106:
                // Progress and duration are read as longs, matching the long values that
                // sendProgress stores.
                long progress = builder.longValue(0);
                long duration = builder.longValue(1);
                listener.onProgressUpdate(progress, duration);
                break;

            case 152101:
                listener.onVideoLoad();
                break;

            case 152108:
                listener.onClickRetry();
                break;

            default:
                break;
        }
        return null;
    }
}
