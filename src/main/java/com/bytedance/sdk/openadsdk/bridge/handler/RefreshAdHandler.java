/*
 * Calls refreshAd on an ad session when a bridge callback fires. register puts one instance, which
 * holds the session weakly, under a decoded name on Request2. handle ignores the message and
 * returns an empty JSON object in every case, whether or not the session was still there to
 * refresh.
 */
package com.bytedance.sdk.openadsdk.bridge.handler;

import obfuscator.runtime.strings.codec.impl.SecondaryStringDecoder;

import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.openadsdk.core.AdSession;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class RefreshAdHandler extends ConfigListener<JSONObject, JSONObject> {

    private WeakReference<AdSession> adRef;

    public RefreshAdHandler(AdSession adSession) {
        adRef = new WeakReference<>(adSession);
    }

    public static void register(Request2 mRequest2, AdSession adSession) {
        mRequest2.putCallback(SecondaryStringDecoder.decode(new byte[]{}, 55), new RefreshAdHandler(adSession));
    }

    @Override
    public JSONObject handle(JSONObject jsonObject, InvokeContext invokeContext) throws Exception {
        JSONObject res = new JSONObject();

        if (adRef == null || adRef.get() == null) {
            return res;
        }
        // The session is read again into a local because the referent can be cleared after the
        // check above.
        AdSession adSession = adRef.get();
        if (adSession == null) return res;
        adSession.refreshAd();

        return res;
    }
}
