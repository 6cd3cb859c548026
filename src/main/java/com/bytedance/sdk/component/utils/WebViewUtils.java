package com.bytedance.sdk.component.utils;

import android.webkit.WebView;

import com.bytedance.sdk.component.web.WebRequest;

// Loads an address (or a javascript: script) into a web view, on the web view's own thread
public class WebViewUtils {
    public static void loadUrl(WebRequest request, String url) {
        if (request != null) {
            loadUrlInWebView(request.getWebView(), url);
        }
    }

    public static void loadUrlInWebView(final WebView webView, final String url) {
        if (webView == null || url == null) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.loadUrl(url);
                } catch (Throwable t) {
                    LogUtils.logException(t);
                }
            }
        });
    }
}
