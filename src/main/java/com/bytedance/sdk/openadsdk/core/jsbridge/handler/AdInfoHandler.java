/*
 * Answers a bridge call with ad information. register stores one instance under a key in the given
 * registry, and each call to handle goes through buildResult. buildResult returns the session's
 * own buildAdInfo result, or, when no session was supplied, a small JSON object holding a -1 code
 * and a message.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64Decoder;
import com.text.decode.util.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.openadsdk.core.AdSession;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfoHandler extends ConfigListener<JSONObject, JSONObject> {
    private AdSession adSession;

    public AdInfoHandler(AdSession adSession) {
        this.adSession = adSession;
    }

    public static void register(Request2 registry, final AdSession adSession) {
        registry.putCallback(Base64Decoder.decodeAndDecrypt(new byte[]{}, 5), new AdInfoHandler(adSession));
    }

    public JSONObject buildResult() {
        JSONObject resultJSON = new JSONObject();
        // With no session, the reply carries -1 under the first key and a fixed message string
        // under the second. A JSONException from put is wrapped in a RuntimeException, so the
        // caller gets no partial reply.
        if (adSession == null) {
            try {
                resultJSON.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 133), -1);
                resultJSON.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 151), StringDecoder.decodeAndDecrypt(new byte[]{}, 24));
                return resultJSON;
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return adSession.buildAdInfo();
    }

    @Override
    public JSONObject handle(JSONObject input, InvokeContext context) throws Exception {
        return buildResult();
    }
}
