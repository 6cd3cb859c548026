/*
 * Static helpers that pass request URLs and JSON report data to Bridge instances looked up by name
 * through LogBridge.getLogger. applyParams calls a bridge with command 1 so that the bridge can
 * rewrite the URL and add request headers. reportStatus and reportEvent encode JSON through
 * CacheCodec and send it in a map with commands 2 and 3. Each helper does nothing when no bridge
 * is found, and the two report methods swallow every exception so reporting cannot interrupt their
 * caller.
 */
package com.bytedance.sdk.openadsdk.bridge;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.shield.strings.decode.StringDecoder;
import com.bytedance.sdk.component.net.request2.BaseRequest;
import com.bytedance.sdk.component.utils.CacheCodec;
import com.bytedance.sdk.openadsdk.core.logging.LogBridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ExpressBridge extends BaseBridge {
    public static Bridge cachedBridge;

    public static String applyParams(BaseRequest request, String url) {
        Bridge bridge = LogBridge.getLogger(StringDecoder.decode(new byte[]{}, 195));
        // If no bridge is registered under the name, the URL is returned unchanged and no headers
        // are added.
        if (bridge == null) return url;
        Map<String, Object> params = bridge.call(1, url);
        // A null map from command 1 means the URL is kept as it was.
        if (params == null) return url;
        
        String modifiedUrl = (String) params.get(StringDecoder.decode(new byte[]{}, 150));
        // An empty or absent replacement keeps the original URL, so a bridge can add headers
        // without changing the address.
        if (!TextUtils.isEmpty(modifiedUrl)) {
            url = modifiedUrl;
        }
        
        Map<String, Object> extraParams = (Map<String, Object>) params.get(StringDecoder.decode(new byte[]{}, 217));
        if (extraParams != null) {
            for (String key : extraParams.keySet()) {
                // Each value is cast to String. A non-String value throws ClassCastException out
                // of applyParams, which has no catch, unlike the report methods.
                request.addHeader(key, (String) extraParams.get(key));
            }
        }
        
        return url;
    }

    public static void reportEvent(JSONObject reportData, int type) {
        try {
            Bridge bridge = LogBridge.getLogger(StringDecoder.decode(new byte[]{}, 30));
            // A null reportData returns early here. reportStatus has no such check; there the
            // NullPointerException is absorbed by its catch instead.
            if (bridge == null || reportData == null) return;
            
            String encodedData = CacheCodec.encode(reportData.toString()).toString();
            Map<String, Object> data = new HashMap();
            data.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103), encodedData);
            data.put(StringDecoder.decode(new byte[]{}, 47), type);
            // The bridge's return value is ignored.
            bridge.call(3, data);
        } catch (Throwable ignored) {
        }
    }

    public static void reportStatus(JSONObject data, int reportType) {
        try {
            Bridge bridge = LogBridge.getLogger(StringDecoder.decode(new byte[]{}, 17));
            if (bridge == null) return;
            
            String json = CacheCodec.encode(data.toString()).toString();
            Map<String, Object> params = new HashMap();
            params.put(StringDecoder.decode(new byte[]{}, 243), json);
            params.put(StringDecoder.decode(new byte[]{}, 73), reportType);
            bridge.call(2, params);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public String getTag() {
        // This tag labels the log lines that BaseBridge.call writes when a command fails.
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208);
    }
}
