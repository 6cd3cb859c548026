package com.bytedance.sdk.openadsdk.adapter.client.splash;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.adapter.host.model.SplashAdModel;

/**
 * Turns the splash ad an event carries across the plugin bridge back into the app's splash ad
 */
public final class SplashAdConverter {
    private SplashAdConverter() {
    }

    public static CSJSplashAd convert(Object value) {
        if (value instanceof SplashAdModel) {
            return ((SplashAdModel) value).getAd();
        }
        return value instanceof CSJSplashAd ? (CSJSplashAd) value : null;
    }
}
