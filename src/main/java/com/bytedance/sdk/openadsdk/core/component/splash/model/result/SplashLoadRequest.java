package com.bytedance.sdk.openadsdk.core.component.splash.model.result;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdWrapper;

// What a splash view is loaded from: the host's context and slot, the loaded ad and its material
public class SplashLoadRequest {
    private final Context context;
    private final String slotId;
    private final AdSlot adSlot;
    private final SplashAdWrapper adWrapper;
    private final SplashAdResult material;
    private final boolean preload;

    public SplashLoadRequest(Context context, String slotId, AdSlot adSlot, SplashAdWrapper adWrapper,
            SplashAdResult material, boolean preload) {
        this.context = context;
        this.slotId = slotId;
        this.adSlot = adSlot;
        this.adWrapper = adWrapper;
        this.material = material;
        this.preload = preload;
    }

    public Context getContext() {
        return context;
    }

    public String getSlotId() {
        return slotId;
    }

    public AdSlot getAdSlot() {
        return adSlot;
    }

    /** The slot the ad was asked for (the same as getAdSlot). */
    public AdSlot getAdModel() {
        return adSlot;
    }

    public SplashAdWrapper getAdWrapper() {
        return adWrapper;
    }

    public SplashAdResult getMaterial() {
        return material;
    }

    public boolean isPreload() {
        return preload;
    }
}
