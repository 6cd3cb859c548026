/*
 * Loads content into the web view when the page asks for it. buildResult asks the SDK manager
 * whether web views may load in the current SDK context. If so, and a view is present, it replies
 * with code 0 and a message, then calls loadContent with 1 and the manager's load config.
 * Otherwise it replies with -1 and a message, without touching the view.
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

public class WebViewLoadHandler extends ConfigListener<JSONObject, JSONObject> {
    private SSWebView webView;
    private String tag;

    public WebViewLoadHandler(SSWebView webView, String tag) {
        this.webView = webView;
        this.tag = tag;
    }

    public static void register(Request2 registry, SSWebView webView, String tag) {
        registry.putCallback(Base64Decoder.decodeAndDecrypt(new byte[]{}, 235), new WebViewLoadHandler(webView, tag));
    }

    @Override
    public JSONObject handle(JSONObject input, InvokeContext context) throws Exception {
        return buildResult();
    }

    public JSONObject buildResult() {
        JSONObject resultJSON = new JSONObject();
        // The success fields are put before loadContent runs, so an exception thrown by
        // loadContent still leaves code 0 in the reply. Every Throwable is swallowed and the
        // partly filled object is returned, which is empty if the gate check itself throws.
        try {
            if (AdSdkManager.getInstance().canLoadWebView(SdkContext.getContext()) && webView != null) {
                resultJSON.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 69), 0);
                resultJSON.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 75), StringDecoder.decodeAndDecrypt(new byte[]{}, 132));
                webView.loadContent(1, AdSdkManager.getInstance().getWebViewLoadConfig());
            } else {
                resultJSON.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 7), -1);
                resultJSON.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 125), Base64Decoder.decodeAndDecrypt(new byte[]{}, 170));
            }
        } catch (Throwable e) {

        }
        return resultJSON;
    }
}
