/*
 * Answers a bridge call by passing the JSON params captured at registration, together with the
 * caller's input, to NativeExpressJson.filterJson and returning its result unchanged. The same
 * params object is reused for every call made on this registered instance.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import com.text.decode.util.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.openadsdk.core.nativeexpress.intercept.NativeExpressJson;

import org.json.JSONObject;

public class NativeExpressHandler extends ConfigListener<JSONObject, JSONObject> {
    private JSONObject params;

    public NativeExpressHandler(JSONObject params) {
        this.params = params;
    }

    public static void register(Request2 registry, JSONObject params) {
        registry.putCallback(StringDecoder.decodeAndDecrypt(new byte[]{}, 252), new NativeExpressHandler(params));
    }

    @Override
    public JSONObject handle(JSONObject input, InvokeContext context) throws Exception {
        return NativeExpressJson.filterJson(params, input);
    }
}
