/*
 * Lets script code reload the web view that hosts it. register binds one callback key to a handler
 * holding the view, and each call replies with a status code and a message. The reload happens
 * only when the SDK manager reports itself available for the app context and a view is present.
 * Otherwise the reply carries -1 and the view is left alone.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64DecoderKt;

import com.runtime.codec.strings.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import org.json.JSONObject;

public class WebViewRefreshHandler2 extends ConfigListener<JSONObject, JSONObject> {
    private String url;
    private SSWebView webView;

    public WebViewRefreshHandler2(SSWebView sSWebView, String url2) {
        this.webView = sSWebView;
        this.url = url2;
    }

    public JSONObject refreshWebView() {
        JSONObject ret = new JSONObject();
        try {
            // Either condition failing gives code -1 without touching the view.
            if (!AdSdkManager.getInstance().isAvailable(SdkContext.getContext()) || this.webView == null) {
                byte[] input0 = new byte[0];
                ret.put(StringDecoder.decode(input0, 193), -1);
                byte[] input1 = new byte[0];
                ret.put(Base64DecoderKt.decodeAndDecrypt(input1, 122), StringDecoder.decode(new byte[0], 184));
            } else {
                // The success fields are put before reloadContent, so if the reload throws, the
                // reply still reports code 0.
                byte[] input2 = new byte[0];
                ret.put(Base64DecoderKt.decodeAndDecrypt(input2, 168), 0);
                byte[] input3 = new byte[0];
                ret.put(Base64DecoderKt.decodeAndDecrypt(input3, 55), StringDecoder.decode(new byte[0], 226));
                this.webView.reloadContent();
            }
        } catch (Throwable th) {
        }
        // Any Throwable from the block above is swallowed, so the caller always gets an object,
        // possibly only partly filled.
        return ret;
    }

    public static void register(Request2 request2, SSWebView webView2, String url2) {
        byte[] input0 = new byte[0];
        request2.putCallback(Base64DecoderKt.decodeAndDecrypt(input0, 120), new WebViewRefreshHandler2(webView2, url2));
    }

    @Override
    public JSONObject handle(JSONObject object, InvokeContext context) throws Exception {
        // The request content is ignored; every call runs the same availability check and reload.
        return refreshWebView();
    }
}
