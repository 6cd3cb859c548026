/*
 * Forwards tracking events from the page to a listener kept in the ad cache. handle looks up an
 * AdEventListener under the model's cache key, reads an event code and an optional params object
 * from the input, copies the params into a Map and calls onEvent. The reply is always an empty
 * JSON object, whether or not an event was sent.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64Decoder;
import androidx.annotation.Nullable;

import com.text.decode.util.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.openadsdk.core.AdCacheUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.tracker.event.listener.AdEventListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class EventSendHandler extends ConfigListener<JSONObject, JSONObject> {
    private AdInfo4 adModel;

    public EventSendHandler(AdInfo4 model) {
        adModel = model;
    }

    public static void register(Request2 registry, final AdInfo4 model) {
        registry.putCallback(Base64Decoder.decodeAndDecrypt(new byte[]{}, 206), new EventSendHandler(model));
    }

    @Nullable
    @Override
    public JSONObject handle(JSONObject input, InvokeContext context) throws Exception {
        JSONObject resultJSON = new JSONObject();
        if (adModel == null) {
            return resultJSON;
        }
        AdEventListener adEventExtra = AdCacheUtils.get(adModel.getCacheKeyOrDefault(), AdEventListener.class);
        if (adEventExtra != null) {
            // A missing code is read as -1. Only codes of 200 and above reach the listener: for
            // example, 205 is forwarded while 150 and -1 are dropped.
            int event = input.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 135), -1);
            if (event >= 200) {
                Map<String, Object> params = new HashMap<>();
                JSONObject paramsJSON = input.optJSONObject(Base64Decoder.decodeAndDecrypt(new byte[]{}, 130));
                if (paramsJSON != null) {
                    // Values are copied as-is with opt, so nested objects or arrays reach the
                    // listener as JSON types, not as Maps. With no params object, the listener
                    // receives an empty map.
                    Iterator<String> it = paramsJSON.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        params.put(key, paramsJSON.opt(key));
                    }
                }
                adEventExtra.onEvent(event, params);
            }
        }
        return resultJSON;
    }
}
