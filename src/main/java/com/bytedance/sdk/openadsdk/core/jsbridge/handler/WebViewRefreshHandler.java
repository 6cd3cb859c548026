/*
 * Reloads the web view when the page asks for it. buildResult checks canRefreshWebView on the SDK
 * manager for the current SDK context and requires a non-null view. When both hold, it replies
 * with 0 and a message and calls reloadContent; otherwise it replies with -1 and a message,
 * without touching the view.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64Decoder;
import com.text.decode.util.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import org.json.JSONObject;

public class WebViewRefreshHandler extends ConfigListener<JSONObject, JSONObject> {
    private SSWebView webView;
    private String tag;

    public WebViewRefreshHandler(SSWebView webView, String tag) {
        this.webView = webView;
        this.tag = tag;
    }

    public static void register(Request2 registry, SSWebView webView, String tag) {
        registry.putCallback(StringDecoder.decodeAndDecrypt(new byte[]{}, 241), new WebViewRefreshHandler(webView, tag));
    }

    @Override
    public JSONObject handle(JSONObject input, InvokeContext context) throws Exception {
        return buildResult();
    }

    public JSONObject buildResult() {
        JSONObject resultJSON = new JSONObject();
        // The reply fields are written before reloadContent runs, so an exception from the reload
        // still returns code 0. Every Throwable is swallowed and whatever was put so far is
        // returned, which is an empty object if canRefreshWebView throws.
        try {
            if (AdSdkManager.getInstance().canRefreshWebView(SdkContext.getContext()) && webView != null) {
                resultJSON.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 250), 0);
                resultJSON.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 107), Base64Decoder.decodeAndDecrypt(new byte[]{}, 105));
                webView.reloadContent();
            } else {
                resultJSON.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 165), -1);
                resultJSON.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 23), StringDecoder.decodeAndDecrypt(new byte[]{}, 104));
            }
        } catch (Throwable e) {

        }
        return resultJSON;
    }
}
