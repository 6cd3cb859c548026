/*
 * Reports the ad session's state to a bridge caller. register binds one handler to a key, and
 * handle reads the session through a weak reference, so the handler does not keep the session
 * alive.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64Decoder;
import com.text.decode.util.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.openadsdk.core.AdSession;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AdStateHandler extends ConfigListener<JSONObject, JSONObject> {
    private WeakReference<AdSession> adObjectRef;

    public AdStateHandler(AdSession adObject) {
        this.adObjectRef = new WeakReference<>(adObject);
    }

    public static void register(Request2 registry, AdSession adSession) {
        registry.putCallback(Base64Decoder.decodeAndDecrypt(new byte[]{}, 107), new AdStateHandler(adSession));
    }

    @Override
    public JSONObject handle(JSONObject input, InvokeContext context) throws Exception {
        JSONObject resultJSON = new JSONObject();
        // If the session has been collected, the caller gets an empty JSON object rather than an
        // error.
        if (adObjectRef == null || adObjectRef.get() == null) {
            return resultJSON;
        }
        AdSession adObject = adObjectRef.get();
        // get() is called again here, so the session can be collected between the first check and
        // this line; this second check covers that gap.
        if (adObject == null) return resultJSON;
        resultJSON.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 161), adObject.getAdState());
        return resultJSON;
    }
}
