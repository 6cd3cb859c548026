package com.bytedance.sdk.component.webview;

/**
 * A view that hosts a web page and takes the page's script interfaces.
 */
public interface WebViewHost {
    void addJavascriptInterface(Object object, String name);

    void removeJavascriptInterface(String name);
}
