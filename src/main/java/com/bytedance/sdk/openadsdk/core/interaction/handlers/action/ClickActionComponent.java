/*
 * Final step of the click chain: check passes the clicked view to the callback set through
 * setClickCallback, with the splash view's ad position, and returns 0. The setters fill the fields
 * from outside, before clicks come in.
 */
package com.bytedance.sdk.openadsdk.core.interaction.handlers.action;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.click.ClickBase;
import com.bytedance.sdk.openadsdk.core.clickcheck.AdTemplateHolder;
import com.bytedance.sdk.openadsdk.core.clickcheck.ClickCheckBase;
import com.bytedance.sdk.openadsdk.core.component.splash.view.SplashAdView;

import java.util.Map;

// The last step of an ad's click: tells the ad's click callback; holds the app ad's download controller
public class ClickActionComponent extends ClickCheckBase {
    private SplashAdView ad;
    private ClickCallback clickCallback;
    private ClickBase downloadTask;

    public void setAd(SplashAdView ad) {
        this.ad = ad;
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setDownloadTask(ClickBase downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public int check(Map<String, Object> map, AdTemplateHolder holder) {
        // With no callback set, the click is dropped here and check still returns 0.
        if (clickCallback != null) {
            // The position is -1 when no SplashAdView was set, otherwise that view's adPosition.
            clickCallback.onClick(targetView, ad != null ? ad.adPosition : -1);
        }
        // Always 0, so this step never stops the chain.
        return 0;
    }

    public interface ClickCallback {
        void onClick(View view, int position);
    }
}
