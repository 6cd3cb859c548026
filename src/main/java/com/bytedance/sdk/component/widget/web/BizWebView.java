package com.bytedance.sdk.component.widget.web;

import android.content.Context;

import com.bytedance.sdk.component.web.WebRequest;

/**
 * The web holder pages are loaded into: loads an address, or blanks the page shown.
 */
public class BizWebView extends WebRequest {

    public BizWebView(Context context) {
        super(context);
    }

    public void loadUrl(String url) {
        getWebView().loadUrl(url);
    }

    public void clearView() {
        getWebView().loadUrl("about:blank");
    }
}
