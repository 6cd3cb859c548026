/*
 * Wraps one WebView, created in the constructor to fill the frame. Loading, script, interface and
 * settings calls are all forwarded to it. getView returns the frame itself, so the frame is what
 * goes into layouts. Subclasses reach the inner view through getWebView. Each setter fetches
 * WebSettings anew on every call rather than holding a copy.
 */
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
    /**
     * Created once per holder and final, so every forwarding method can use it without a null
     * check.
     */
    private final WebView webView;

    public WebRequest(Context context) {
        super(context);
        webView = new WebView(context);
        // MATCH_PARENT both ways, so the page fills whatever size the frame is given.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    public View getView() {
        // Returns the frame, not the inner WebView, so any subclass children stay with it when it
        // is added to a layout.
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
        // The name is the global object name under which the page's scripts see the object.
        webView.addJavascriptInterface(object, name);
    }

    @Override
    public void removeJavascriptInterface(String name) {
        webView.removeJavascriptInterface(name);
    }

    /**
     * WebView calls the callback with the script's result, and callback may be null when the
     * result isn't needed.
     */
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        getSettings().setJavaScriptEnabled(enabled);
    }

    public void setMediaPlaybackRequiresUserGesture(boolean required) {
        getSettings().setMediaPlaybackRequiresUserGesture(required);
    }

    public void setSupportZoom(boolean support) {
        getSettings().setSupportZoom(support);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        getSettings().setLoadWithOverviewMode(overview);
    }

    public void setUseWideViewPort(boolean use) {
        getSettings().setUseWideViewPort(use);
    }

    public void setDomStorageEnabled(boolean enabled) {
        getSettings().setDomStorageEnabled(enabled);
    }

    public void setAllowFileAccess(boolean allow) {
        getSettings().setAllowFileAccess(allow);
    }

    public void setBlockNetworkImage(boolean block) {
        getSettings().setBlockNetworkImage(block);
    }

    public void setDisplayZoomControls(boolean enabled) {
        getSettings().setDisplayZoomControls(enabled);
    }

    public void setAllowFileAccessFromFileURLs(boolean allow) {
        getSettings().setAllowFileAccessFromFileURLs(allow);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean allow) {
        getSettings().setAllowUniversalAccessFromFileURLs(allow);
    }

    public void setSavePassword(boolean save) {
        getSettings().setSavePassword(save);
    }

    /**
     * Takes one of WebSettings' MIXED_CONTENT_ constants.
     */
    public void setMixedContentMode(int mode) {
        getSettings().setMixedContentMode(mode);
    }

    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }

    /**
     * Replaces the whole user agent, so callers that want to extend it read getUserAgentString
     * first and append to it.
     */
    public void setUserAgentString(String agent) {
        getSettings().setUserAgentString(agent);
    }
}
