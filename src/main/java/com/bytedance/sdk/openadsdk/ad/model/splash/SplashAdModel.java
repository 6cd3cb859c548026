/*
 * Declares the splash ad the SDK hands to the host as an abstract subclass of the host-side splash
 * model. Concrete subclasses supply showing the ad, its listeners, the bidding outcome and extra
 * data. It passes no ad to its base, so the base's getAd() gives null unless a subclass overrides
 * it, and getPluginValues() gives an empty set unless overridden.
 */
package com.bytedance.sdk.openadsdk.ad.model.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.proto.api.value.builder.sparse.CallOptions;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.ad.model.listener.InteractionListener;
import com.bytedance.sdk.openadsdk.mediation.manager.bridge.splash.api.MediationSplashManager;
import com.bytedance.sdk.openadsdk.splash.card.call.SplashAdCaller;
import com.bytedance.sdk.openadsdk.splash.card.call.SplashCardCaller;

import java.util.Map;

// The SDK's splash ad as it is handed to the host through the splash and card callers
public abstract class SplashAdModel extends com.bytedance.sdk.openadsdk.adapter.host.model.SplashAdModel {

    protected SplashAdModel() {
        // Passing null leaves the base's ad empty, so SplashAdConverter.convert yields whatever
        // getAd() returns for this model, which is null by default.
        super(null);
    }

    /** The ad's values handed across the plugin bridge; a subclass adds its own. */
    public PluginValueSet getPluginValues() {
        // A new empty set is built on every call, so no instance is shared between callers.
        return CallOptions.create().build();
    }

    public abstract void setDownloadListener(TTAppDownloadListener listener);

    public abstract void setSplashAdListener(SplashAdCaller listener);

    public abstract View getExtraView();

    public abstract void hideSkipButton();

    public abstract MediationSplashManager getMediationManager();

    public abstract void showSplashView(ViewGroup group);

    public abstract View getSplashCardView();

    public abstract Map<String, Object> getExtraInfo();

    public abstract int getInteractionType();

    public abstract void setPrice(Double price);

    public abstract void win(Double price);

    public abstract void loss(Double price, String reason, String winner);

    public abstract void setSplashCardListener(SplashCardCaller listener);

    public abstract void showCardView(ViewGroup group, Activity activity);

    public abstract void setInteractionListener(InteractionListener listener);
}
