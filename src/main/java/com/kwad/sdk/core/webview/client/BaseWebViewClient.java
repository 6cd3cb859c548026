package com.kwad.sdk.core.webview.client;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kwad.sdk.core.webview.preload.H5PreloadManager;

/**
 * The SDK's page client: with hybrid load on, a request the preloaded offline packages hold is answered from them
 * (the page's id keys the load stats).
 */
public class BaseWebViewClient extends WebViewClient {
    protected String mUniqueId = "";
    private boolean needHybridLoad = true;

    public final void setNeedHybridLoad(boolean needHybridLoad) {
        this.needHybridLoad = needHybridLoad;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (needHybridLoad && request != null && request.getUrl() != null) {
            WebResourceResponse response = H5PreloadManager.getInstance().shouldInterceptRequest(request.getUrl().toString(), mUniqueId);
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }
}
