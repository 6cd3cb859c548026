/*
 * Sets the body of an HTTP request from a JSON object, choosing between a wrapped string body and
 * a body supplied by the response cache manager. The two send methods differ only in which
 * settings flag routes them to handleJsonResponse. Otherwise they wrap the JSON's string form with
 * CacheCodec and set it as a string body. handleJsonResponse falls back to that same wrapped body
 * whenever the cache lookup throws or returns nothing usable.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import runtime.strings.table.codec.decode.TableStringDecoder;

import android.util.Pair;

import com.text.codec.strings.StringDecoder;
import com.bytedance.sdk.component.net.request2.HttpRequest;
import com.bytedance.sdk.component.net.request.RequestOptions;
import com.bytedance.sdk.component.utils.CacheCodec;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.cache3.ResponseCacheManager;

import org.json.JSONObject;

public class JsonRequestHandler extends HttpRequest {

    public JsonRequestHandler(RequestOptions opts) {
        super(opts);
    }

    public void sendJsonWhenEnabled(JSONObject json, String path) {
        // When settings report restricted, the body comes from the cache manager; otherwise the
        // wrapped JSON text is used.
        if (SdkContext.getSettings().isRestricted()) {
            handleJsonResponse(json, path);
        } else {
            JSONObject encoded = CacheCodec.wrap(json.toString());
            setStringBody(encoded.toString());
        }
    }

    public void sendJsonWhenCached(JSONObject json, String path) {
        // getBatchSize yields a boolean here and serves only as the routing flag.
        if (SdkContext.getSettings().getBatchSize()) {
            handleJsonResponse(json, path);
        } else {
            JSONObject encoded = CacheCodec.wrap(json.toString());
            setStringBody(encoded.toString());
        }
    }

    public void handleJsonResponse(JSONObject json, String path) {
        Pair result = null;
        try {
            // A throw here is logged and leaves result null, which falls through to the wrapped
            // string body below.
            result = ResponseCacheManager.getInstance().loadEncryptedOrFallback(json.toString(), path);
        } catch (Throwable t) {
            LogUtils.logMessage(t.getMessage());
        }

        if (result == null || result.first == null) {
            JSONObject encoded = CacheCodec.wrap(json.toString());
            setStringBody(encoded.toString());
            return;
        }

        // A code of 4 means second holds raw bytes: they become the body, the request is marked
        // encrypted, and the code is sent as the header value "4".
        if (((Integer) result.first).intValue() == 4) {
            setBodyBytes(StringDecoder.decode(new byte[]{}, 161), (byte[]) result.second);
            setEncrypted(true);
            addHeader(TableStringDecoder.decode(new byte[]{}, 126),
                    String.valueOf(result.first));
            return;
        }

        // Any other code expects second to be a JSONObject; another type would throw
        // ClassCastException here.
        JSONObject content = (JSONObject) result.second;
        setJsonBody(content);
    }
}
