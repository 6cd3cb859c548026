/*
 * Answers a bridge call with one state value read from an AdSession that is held only through a
 * WeakReference, so this handler does not keep the session alive. If the session has already been
 * collected, the response is an empty JSON object.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64DecoderKt;

import com.runtime.text.codec.StringDecoder;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.openadsdk.core.AdSession;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class WeakInfoHandler extends ConfigListener<JSONObject, JSONObject> {
    private WeakReference<AdSession> adRef;

    public WeakInfoHandler(AdSession adSession) {
        this.adRef = new WeakReference<>(adSession);
    }

    @Override // com.bytedance.sdk.component.cache2.CallHandler
    public JSONObject handle(JSONObject params, InvokeContext invokeContext) throws Exception {
        JSONObject result = new JSONObject();
        WeakReference<AdSession> weakReference = this.adRef;
        // The referent is read twice, so the session can be collected between this check and the
        // next get. The null test on the second read writes 0 in that case.
        if (weakReference != null && weakReference.get() != null) {
            AdSession adSession = this.adRef.get();
            result.put(StringDecoder.decode(new byte[]{}, 157), adSession == null ? 0 : adSession.getState());
            return result;
        }
        return result;
    }

    public static void register(Request2 request, AdSession adSession) {
        // The handler is built around the given session and stored under one decoded callback
        // name.
        request.putCallback(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 213), new WeakInfoHandler(adSession));
    }
}
