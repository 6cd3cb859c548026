/*
 * Registers a bridge callback that, when called with non-null params, closes the AdSession it was
 * built with and always answers with an empty JSON object.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64DecoderKt;

import androidx.annotation.Nullable;

import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.openadsdk.core.AdSession;

import org.json.JSONObject;

public class AdCloseHandler extends ConfigListener<JSONObject, JSONObject> {
    private AdSession adSession;

    public AdCloseHandler(AdSession adSession) {
        this.adSession = adSession;
    }

    @Nullable
    @Override
    public JSONObject handle(JSONObject params, InvokeContext invokeContext) throws Exception {
        JSONObject result = new JSONObject();
        // A null params object returns the empty result without closing the session, so a caller
        // must send some params object, even an empty one, to trigger the close.
        if (params == null) {
            return result;
        }
        AdSession adSession = this.adSession;
        if (adSession != null) {
            adSession.close();
            return result;
        }
        return result;
    }

    public static void register(Request2 request, AdSession adSession) {
        // Each call builds a new handler bound to the given session and stores it under one
        // decoded callback name.
        request.putCallback(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 9), new AdCloseHandler(adSession));
    }
}
