/*
 * Lets script code close the screen that hosts the bridge. register binds one callback key to a
 * handler carrying a fixed action string, and handle checks that string before finishing the
 * stored context as an Activity. The reply holds one boolean telling whether finish was called.
 * Any other action returns an empty object.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64DecoderKt;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.runtime.codec.strings.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;

import org.json.JSONObject;

public class CloseActivityHandler extends ConfigListener<JSONObject, JSONObject> {
    private String action;
    private Context context;

    /**
     * The first argument becomes the action string matched in handle.
     */
    public CloseActivityHandler(String directory, Context context2) {
        this.action = directory;
        this.context = context2;
    }

    public static void register(Request2 request2, Context context2) {
        byte[] input0 = new byte[0];
        request2.putCallback(StringDecoder.decode(input0, 165), new CloseActivityHandler(Base64DecoderKt.decodeAndDecrypt(new byte[0], 196), context2));
    }

    @Override
    @Nullable
    public JSONObject handle(JSONObject object, InvokeContext context2) throws Exception {
        JSONObject ret = new JSONObject();
        // The hashCode case is a pre-check confirmed by equals. If equals fails, control falls
        // through to default and the empty object is returned.
        switch (action.hashCode()) {
            case -482422595:
                if (action.equals(Base64DecoderKt.decodeAndDecrypt(new byte[0], 35))) {
                    Context value = context;
                    // Precondition: a non-null context must be an Activity; any other Context
                    // makes the cast below throw a ClassCastException out of handle.
                    if (value != null) {
                        ((Activity) value).finish();
                        byte[] input2 = new byte[0];
                        ret.put(Base64DecoderKt.decodeAndDecrypt(input2, 211), true);
                    } else {
                        byte[] input3 = new byte[0];
                        ret.put(StringDecoder.decode(input3, 237), false);
                    }
                    return ret;
                }
            default:
                break;
        }
        return ret;
    }
}
