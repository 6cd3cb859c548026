package com.bytedance.sdk.component.adexpress.webviewpool;

import android.webkit.JavascriptInterface;

/**
 * The script interface a pooled web view carries: hands the page's messages to the handler now set.
 */
public class JsBridgeAdapter {
    private volatile JsBridgeHandler handler;

    public JsBridgeAdapter(JsBridgeHandler handler) {
        this.handler = handler;
    }

    public void setHandler(JsBridgeHandler handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void invokeMethod(String message) {
        JsBridgeHandler current = handler;
        if (current != null) {
            current.invokeMethod(message);
        }
    }
}
