package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import com.text.decode.util.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.bridge.JsBridgeRegistry;
import com.bytedance.sdk.component.bridge.JsonCallback;
import com.bytedance.sdk.openadsdk.core.nativeexpress.intercept.NativeExpressJson;

import org.json.JSONObject;

public class NativeExpressHandler extends JsonCallback<JSONObject, JSONObject> {
    private JSONObject params;

    public NativeExpressHandler(JSONObject params) {
        this.params = params;
    }

    public static void register(JsBridgeRegistry registry, JSONObject params) {
        registry.putCallback(StringDecoder.decodeAndDecrypt(new byte[]{}, 252), new NativeExpressHandler(params));
    }

    @Override
    public JSONObject invoke(JSONObject input, InvokeContext context) throws Exception {
        return NativeExpressJson.filterJson(params, input);
    }
}
