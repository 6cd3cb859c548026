package com.bytedance.sdk.component.adexpress.webviewpool;

import android.webkit.JavascriptInterface;

import com.bytedance.sdk.component.cache2.WebViewJsBridge;

/**
 * The script interface a web view carries for the JS bridge now set: the page's calls go to that bridge.
 */
public class WebViewJsBridgeAdapter {
    private volatile WebViewJsBridge bridge;

    public WebViewJsBridgeAdapter(WebViewJsBridge bridge) {
        this.bridge = bridge;
    }

    public void setBridge(WebViewJsBridge bridge) {
        this.bridge = bridge;
    }

    @JavascriptInterface
    public void invokeMethod(String json) {
        WebViewJsBridge current = bridge;
        if (current != null) {
            current.invokeMethod(json);
        }
    }
}
