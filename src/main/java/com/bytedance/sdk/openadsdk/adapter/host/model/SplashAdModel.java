package com.bytedance.sdk.openadsdk.adapter.host.model;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * A splash ad as the SDK hands it across the plugin bridge with a splash or card event
 */
public class SplashAdModel {
    private final CSJSplashAd ad;

    public SplashAdModel(CSJSplashAd ad) {
        this.ad = ad;
    }

    public CSJSplashAd getAd() {
        return ad;
    }
}
