package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.core.widget.webview.AdWebViewClient;

// The web client of an express ad's page: an AdWebViewClient whose page requests are not held back after a click
public class ExpressWebViewClient extends AdWebViewClient {
    public ExpressWebViewClient(Context context, AdSession adModel, String adId) {
        super(context, adModel, adId);
    }
}
