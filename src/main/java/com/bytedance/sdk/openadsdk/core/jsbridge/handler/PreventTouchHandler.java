/*
 * Lets the page switch touch blocking on the web view on or off. handle reads a boolean flag,
 * defaulting to false when absent, and passes it to setIsPreventTouchEvent on the weakly held web
 * view. The reply carries true when the flag was applied, and false when the view has been
 * collected or anything was thrown.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64Decoder;
import com.text.decode.util.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.component.widget.SSWebView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class PreventTouchHandler extends ConfigListener<JSONObject, JSONObject> {
    private WeakReference<SSWebView> webViewRef;

    public PreventTouchHandler(SSWebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    public static void register(Request2 registry, SSWebView webView) {
        registry.putCallback(StringDecoder.decodeAndDecrypt(new byte[]{}, 33), new PreventTouchHandler(webView));
    }

    @Override
    public JSONObject handle(JSONObject input, InvokeContext context) throws Exception {
        JSONObject resultJson = new JSONObject();
        try {
            boolean isPreventTouch = input.optBoolean(Base64Decoder.decodeAndDecrypt(new byte[]{}, 48), false);
            SSWebView webView = webViewRef.get();
            if (webView != null) {
                webView.setIsPreventTouchEvent(isPreventTouch);

                resultJson.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 139), true);
            } else {
                resultJson.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 236), false);
            }
        } catch (Throwable e) {
            resultJson.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 190), false);
        }
        return resultJson;
    }

}
