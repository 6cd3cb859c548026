/*
 * Forwards many bridge calls to one AdSession through a single dispatch path. register binds each
 * of 27 decoded callback keys to its own JsBridgeRegistrar, and each instance carries a separately
 * decoded handler name; all of them share the same session. When a call arrives, handle wraps the
 * incoming params, that handler name and one fixed decoded action into an AdSession.BridgeCall. It
 * then returns whatever the session's dispatch produces.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64DecoderKt;

import com.runtime.text.codec.StringDecoder;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.openadsdk.core.AdSession;

import org.json.JSONObject;

public class JsBridgeRegistrar extends ConfigListener<JSONObject, JSONObject> {
    /**
     * Shared by every instance that register creates. handle dereferences it with no null check,
     * so a null session makes each call throw a NullPointerException out of handle.
     */
    private AdSession adSession;
    /**
     * The name handed to the session inside each BridgeCall. It is decoded separately from the key
     * the callback is registered under.
     */
    private String handlerName;

    public JsBridgeRegistrar(String handlerName, AdSession adSession) {
        this.adSession = adSession;
        this.handlerName = handlerName;
    }

    @Override // com.bytedance.sdk.component.cache2.CallHandler
    public JSONObject handle(JSONObject params, InvokeContext invokeContext) throws Exception {
        // Forwards the bridge call to the ad session under the internal handler name
        AdSession.BridgeCall call = new AdSession.BridgeCall();
        // Every instance sets the same decoded action, so between registered handlers only
        // handlerName and the incoming params vary.
        call.action = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145);
        call.handlerName = this.handlerName;
        // Params are passed through as received, null included; no checks happen here before
        // dispatch.
        call.params = params;
        // The dispatch result becomes the bridge response unchanged. The mode value 3 is passed
        // straight through to AdSession.
        return this.adSession.dispatch(call, 3);
    }

    /**
     * Creates all 27 handler instances eagerly, one per callback key, each bound to the same
     * adSession. To expose another bridge method, add a putCallback line that pairs a new key with
     * the handler name the session expects.
     */
    public static void register(Request2 request, AdSession adSession) {
        request.putCallback(StringDecoder.decode(new byte[]{}, 205), new JsBridgeRegistrar(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70), adSession));
        request.putCallback(StringDecoder.decode(new byte[]{}, 17), new JsBridgeRegistrar(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62), adSession));
        request.putCallback(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96), new JsBridgeRegistrar(StringDecoder.decode(new byte[]{}, 30), adSession));
        request.putCallback(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95), new JsBridgeRegistrar(StringDecoder.decode(new byte[]{}, 105), adSession));
        request.putCallback(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151), new JsBridgeRegistrar(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195), adSession));
        request.putCallback(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176), new JsBridgeRegistrar(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81), adSession));
        request.putCallback(StringDecoder.decode(new byte[]{}, 194), new JsBridgeRegistrar(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143), adSession));
        request.putCallback(StringDecoder.decode(new byte[]{}, 85), new JsBridgeRegistrar(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46), adSession));
        request.putCallback(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243), new JsBridgeRegistrar(StringDecoder.decode(new byte[]{}, 140), adSession));
        request.putCallback(StringDecoder.decode(new byte[]{}, 200), new JsBridgeRegistrar(StringDecoder.decode(new byte[]{}, 88), adSession));
        request.putCallback(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107), new JsBridgeRegistrar(StringDecoder.decode(new byte[]{}, 167), adSession));
        request.putCallback(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189), new JsBridgeRegistrar(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68), adSession));
        request.putCallback(StringDecoder.decode(new byte[]{}, 208), new JsBridgeRegistrar(StringDecoder.decode(new byte[]{}, 248), adSession));
        request.putCallback(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247), new JsBridgeRegistrar(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242), adSession));
        request.putCallback(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216), new JsBridgeRegistrar(StringDecoder.decode(new byte[]{}, 76), adSession));
        request.putCallback(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 155), new JsBridgeRegistrar(StringDecoder.decode(new byte[]{}, 77), adSession));
        request.putCallback(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178), new JsBridgeRegistrar(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227), adSession));
        request.putCallback(StringDecoder.decode(new byte[]{}, 112), new JsBridgeRegistrar(StringDecoder.decode(new byte[]{}, 242), adSession));
        request.putCallback(StringDecoder.decode(new byte[]{}, 202), new JsBridgeRegistrar(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255), adSession));
        request.putCallback(StringDecoder.decode(new byte[]{}, 32), new JsBridgeRegistrar(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20), adSession));
        request.putCallback(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93), new JsBridgeRegistrar(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76), adSession));
        request.putCallback(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152), new JsBridgeRegistrar(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 67), adSession));
        request.putCallback(StringDecoder.decode(new byte[]{}, 183), new JsBridgeRegistrar(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75), adSession));
        request.putCallback(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85), new JsBridgeRegistrar(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 223), adSession));
        request.putCallback(StringDecoder.decode(new byte[]{}, 66), new JsBridgeRegistrar(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180), adSession));
        request.putCallback(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 5), new JsBridgeRegistrar(StringDecoder.decode(new byte[]{}, 53), adSession));
        request.putCallback(StringDecoder.decode(new byte[]{}, 141), new JsBridgeRegistrar(StringDecoder.decode(new byte[]{}, 151), adSession));
    }
}
