package com.bytedance.sdk.openadsdk.adapter.client.splash;

import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.util.Map;

/**
 * The splash ad the app's listeners are given for a bridge event: the SDK's ad, or an empty one when the event
 * carried none
 */
public class SplashAdWrapper implements CSJSplashAd {
    private final CSJSplashAd ad;

    public SplashAdWrapper(CSJSplashAd ad) {
        this.ad = ad;
    }

    @Override
    public View getSplashView() {
        return ad == null ? null : ad.getSplashView();
    }

    @Override
    public int getInteractionType() {
        return ad == null ? -1 : ad.getInteractionType();
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return ad == null ? null : ad.getMediaExtraInfo();
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        if (ad != null) {
            ad.setSplashAdListener(listener);
        }
    }

    @Override
    public void win(Double price) {
        if (ad != null) {
            ad.win(price);
        }
    }

    @Override
    public void loss(Double price, String reason, String bidder) {
        if (ad != null) {
            ad.loss(price, reason, bidder);
        }
    }
}
