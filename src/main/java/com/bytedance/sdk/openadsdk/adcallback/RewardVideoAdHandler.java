/*
 * Dispatches reward video ad callbacks carried in a SparseArray to a listener. After apply casts
 * the input, dispatch reads the action code. One code forwards an error, two take the object at
 * key 0, pass it through d.vf and wrap it in g for the loaded or cached callback, and one calls
 * the argument-free cached callback. It returns null in each case and does nothing when the
 * listener is null.
 */
package com.bytedance.sdk.openadsdk.adcallback;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.kk.vf.vf.d;
import com.bytedance.sdk.openadsdk.kk.vf.vf.g;

import java.util.function.Function;

public class RewardVideoAdHandler implements Function {
    private final TTAdNative.RewardVideoAdListener rewardVideoAdListener;

    public RewardVideoAdHandler(TTAdNative.RewardVideoAdListener listener) {
        this.rewardVideoAdListener = listener;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    public Object dispatch(SparseArray<Object> options) {
        if (rewardVideoAdListener == null) {
            return null;
        }
        final CallOptions.Values callOptions = (CallOptions.Values) new CallOptions(options).build();
        // Key -99999987 carries the callback action; keys 0 and 1 carry its arguments.
        int action = callOptions.intValue(-99999987);
        switch (action) {
            case 124101:
                int errorCode = callOptions.intValue(0);
                String message = callOptions.stringValue(1);
                rewardVideoAdListener.onError(errorCode, message);
                break;
            case 124102:
                // Key 0 is read as a plain Object, so its type is not checked before d.vf receives
                // it.
                Object function = callOptions.objectValue(0, Object.class);
                g rewardVideoAd = new g(d.vf(function));
                rewardVideoAdListener.onRewardVideoAdLoad(rewardVideoAd);
                break;
            case 124103:
                // Same variable as the previous case, since switch cases share scope.
                function = callOptions.objectValue(0, Object.class);
                g rewardVideoAd2 = new g(d.vf(function));
                rewardVideoAdListener.onRewardVideoCached(rewardVideoAd2);
                break;
            case 124104:
                // No ad object accompanies this callback.
                rewardVideoAdListener.onRewardVideoCached();
                break;
            // Unknown codes fall through with no effect.
            default:
                break;
        }
        return null;
    }
}
