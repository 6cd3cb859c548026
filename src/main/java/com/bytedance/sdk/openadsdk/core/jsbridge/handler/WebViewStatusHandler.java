/*
 * Reports whether the SDK is usable for a given web view. handle delegates to buildStatus, which
 * writes a code and a message under decoded keys. It writes -1 with one message when the SDK
 * manager reports it is unavailable for the app context, or when no web view is held. Otherwise it
 * writes 0 with another message, then sends status 2 with the manager's payload to the web view.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64DecoderKt;

import com.runtime.text.codec.StringDecoder;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import org.json.JSONObject;

public class WebViewStatusHandler extends ConfigListener<JSONObject, JSONObject> {
    private String label;
    private SSWebView webView;

    public WebViewStatusHandler(SSWebView webView, String label) {
        this.webView = webView;
        this.label = label;
    }

    @Override // com.bytedance.sdk.component.cache2.CallHandler
    public JSONObject handle(JSONObject params, InvokeContext invokeContext) throws Exception {
        return buildStatus();
    }

    public JSONObject buildStatus() {
        JSONObject result = new JSONObject();
        try {
            // Availability is tested first, so while the SDK is unavailable the web view is never
            // touched, even if one is held.
            if (!AdSdkManager.getInstance().isAvailable(SdkContext.getContext()) || this.webView == null) {
                result.put(StringDecoder.decode(new byte[]{}, 128), -1);
                result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37));
            } else {
                // The success code and message are written before sendStatus, so if sending
                // throws, the caller still receives code 0.
                result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183), 0);
                result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162));
                this.webView.sendStatus(2, AdSdkManager.getInstance().getStatusPayload());
            }
            return result;
        } catch (Throwable ignored) {
            return result;
        }
    }

    public static void register(Request2 request, SSWebView webView, String label) {
        // Each call stores a new handler bound to the given web view and label under one decoded
        // callback name.
        request.putCallback(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158), new WebViewStatusHandler(webView, label));
    }
}
