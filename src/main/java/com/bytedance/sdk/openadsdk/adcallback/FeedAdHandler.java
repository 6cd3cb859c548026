/*
 * Adapts a SparseArray-based callback into feed-ad listener calls. apply casts the incoming
 * object, and dispatch reads the action code. It then either reports an error, with the code from
 * key 0 and the message from key 1, or wraps each loaded element in v and passes the list to
 * onFeedAdLoad. Null is returned whatever happens.
 */
package com.bytedance.sdk.openadsdk.adcallback;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.kk.vf.vf.v;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class FeedAdHandler implements Function {
    private final TTAdNative.FeedAdListener feedAdListener;

    public FeedAdHandler(TTAdNative.FeedAdListener listener) {
        this.feedAdListener = listener;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    public Object dispatch(SparseArray<Object> options) {
        // With no listener, nothing is read from options.
        if (feedAdListener == null) {
            return null;
        }
        final CallOptions.Values callOptions = (CallOptions.Values) new CallOptions(options).build();
        // Key -99999987 carries the callback action; keys 0 and 1 carry its arguments.
        int action = callOptions.intValue(-99999987);
        switch (action) {
            case 164101:
                int errorCode = callOptions.intValue(0);
                String message = callOptions.stringValue(1);
                feedAdListener.onError(errorCode, message);
                break;
            case 164102:
                List<Object> objects = callOptions.objectValue(0, List.class);
                // A null list is treated as zero ads, and onFeedAdLoad still fires with an empty
                // list.
                if (objects == null) {
                    objects = new ArrayList<>(0);
                }
                List<TTFeedAd> list = new ArrayList<TTFeedAd>();
                for (Object function : objects) {
                    // The cast to Function throws for an element of any other type, which aborts
                    // the whole load callback.
                    list.add(new v((Function) function));
                }
                feedAdListener.onFeedAdLoad(list);
                break;
            default:
                // Other action codes fall through silently.
                break;
        }
        return null;
    }
}
