/*
 * Routes SparseArray events to an AdInteractionListener in the same way as
 * ExpressInteractionAdapter, using the same four codes and argument keys. It adds code 151105,
 * which calls onAdDismiss and reads no arguments. apply only casts and delegates, so dispatch is
 * the single place where codes map to callbacks.
 */
package com.bytedance.sdk.openadsdk.adlistener;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.function.Function;

/**
 * Dispatches sparse-array events to a TTNativeExpressAd.AdInteractionListener.
 */
public class InteractionAdapter implements Function {

    private final TTNativeExpressAd.AdInteractionListener listener;

    public InteractionAdapter(TTNativeExpressAd.AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object o) {
        // A non-SparseArray argument fails with ClassCastException before any listener call.
        return dispatch((SparseArray) o);
    }

    public Object dispatch(SparseArray<Object> args) {
        // A null listener makes every event a no-op, so a caller can install this adapter before a
        // listener exists.
        if (listener == null) {
            return null;
        }

        // Key -99999987 carries the event code, which each sender in this package writes next to
        // the positional arguments at keys 0 to 2.
        CallOptions.Values builder = (CallOptions.Values) new CallOptions(args).build();

        // Unknown codes reach default and are ignored; the method returns null for every event.
        switch (builder.intValue(-99999987)) {
            case 151103: {
                // onRenderFail: (View view, String msg, int code)
                View view = builder.objectValue(0, View.class);
                String msg = builder.stringValue(1);
                int code = builder.intValue(2);
                listener.onRenderFail(view, msg, code);
                break;
            }

            case 151104: {
                // onRenderSuccess: (View sdkExpressView, float width, float height)
                View sdkExpressView = builder.objectValue(0, View.class);
                float width = builder.floatValue(1);
                float height = builder.floatValue(2);
                listener.onRenderSuccess(sdkExpressView, width, height);
                break;
            }

            case 151101: {
                // onAdClicked: (View view, int type)
                View view = builder.objectValue(0, View.class);
                int type = builder.intValue(1);

                listener.onAdClicked(view, type);
                break;
            }

            case 151102: {
                // onAdShow: (View view, int type)
                View view = builder.objectValue(0, View.class);
                int type = builder.intValue(1);

                listener.onAdShow(view, type);
                break;
            }

            case 151105: {
                // onAdDismiss()
                listener.onAdDismiss();
                break;
            }

            default:
                break;
        }

        return null;
    }
}
