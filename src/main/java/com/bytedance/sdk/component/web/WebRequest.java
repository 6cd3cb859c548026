package com.bytedance.sdk.component.web;

import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.webview.WebViewHost;

/**
 * The SDK's web view holder: a frame around one WebView, through which pages are loaded, scripts run and
 * JavaScript interfaces added
 */
public class WebRequest extends FrameLayout implements WebViewHost {
    private final WebView webView;

    public WebRequest(Context context) {
        super(context);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    public View getView() {
        return this;
    }

    public WebSettings getSettings() {
        return webView.getSettings();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    @Override
    public void removeJavascriptInterface(String name) {
        webView.removeJavascriptInterface(name);
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }
}
