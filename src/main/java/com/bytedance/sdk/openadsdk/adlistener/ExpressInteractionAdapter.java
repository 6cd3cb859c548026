/*
 * Turns an incoming SparseArray event into a call on an ExpressAdInteractionListener. apply casts
 * its argument and hands it to dispatch. dispatch wraps the array in CallOptions, reads the event
 * code stored under key -99999987, and takes that event's arguments from keys 0, 1 and 2 for the
 * matching callback. The codes match those that ExpressEventSender writes. For example, its
 * sendRenderSuccess stores code 151104 with the view and two floats, and that event reaches
 * onRenderSuccess here.
 */
package com.bytedance.sdk.openadsdk.adlistener;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.function.Function;

public class ExpressInteractionAdapter implements Function {


    private final TTNativeExpressAd.ExpressAdInteractionListener listener;
    private final ValueSet values;

    public ExpressInteractionAdapter(TTNativeExpressAd.ExpressAdInteractionListener listener) {
        this.listener = listener;
        this.values = CallOptions.DEFAULT_VALUES;
    }

    @Override
    public Object apply(Object o) {
        // An argument that is not a SparseArray throws ClassCastException here; for any event that
        // gets through, the result is null.
        return dispatch((SparseArray) o);
    }

    public Object dispatch(SparseArray<Object> args) {
        // With no listener, every event is dropped before anything is read from args.
        if (listener == null) {
            return null;
        }
        CallOptions.Values builder = (CallOptions.Values) new CallOptions(args).build();
        // Codes not listed fall to default and are ignored. For example, 151105 is handled by
        // InteractionAdapter but does nothing here.
        switch (builder.intValue(-99999987)) {
            case 151103:
                View view = builder.objectValue(0, View.class);
                String errMsg = builder.stringValue(1);
                int errCode = builder.intValue(2);
                listener.onRenderFail(view, errMsg, errCode);
                break;

            case 151104:
                View sdkExpressView = builder.objectValue(0, View.class);
                float width = builder.floatValue(1);
                float height = builder.floatValue(2);
                listener.onRenderSuccess(sdkExpressView, width, height);
                break;

            case 151101:
                View clickView = builder.objectValue(0, View.class);
                int clickType = builder.intValue(1);
                listener.onAdClicked(clickView, clickType);
                break;

            case 151102:
                View showView = builder.objectValue(0, View.class);
                int showType = builder.intValue(1);
                listener.onAdShow(showView, showType);
                break;

            default:
                break;
        }
        return null;
    }
}
