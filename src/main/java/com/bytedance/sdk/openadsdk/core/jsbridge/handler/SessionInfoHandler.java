/*
 * Returns a snapshot of the session to script code. handle ignores the request and replies with
 * two entries, the session's info object and its web data, each under its own key. Unlike the
 * weakly held sessions elsewhere, this session is kept by a plain reference for the handler's
 * lifetime.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64DecoderKt;

import com.runtime.codec.strings.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import org.json.JSONObject;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SessionInfoHandler extends ConfigListener<JSONObject, JSONObject> {
    private AdInfo4 adInfo;
    private AdSession webContext;

    public SessionInfoHandler(AdInfo4 adInfo, AdSession adSession) {
        this.adInfo = adInfo;
        this.webContext = adSession;
    }

    public static void register(Request2 request2, AdInfo4 adInfo, AdSession adSession) {
        byte[] input0 = new byte[0];
        request2.putCallback(StringDecoder.decode(input0, 213), new SessionInfoHandler(adInfo, adSession));
    }

    @Override
    @Nullable
    public JSONObject handle(@NonNull JSONObject object, @NonNull InvokeContext context) throws Exception {
        JSONObject ret = new JSONObject();
        // Both getters are called on every request, so the reply reflects the session at that
        // moment, not at registration.
        JSONObject webInfo = this.webContext.getInfo();
        byte[] input0 = new byte[0];
        ret.put(StringDecoder.decode(input0, 225), webInfo);
        JSONObject webData = this.webContext.getWebData();
        byte[] input1 = new byte[0];
        ret.put(Base64DecoderKt.decodeAndDecrypt(input1, 196), webData);
        return ret;
    }
}
