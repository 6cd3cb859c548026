package com.bytedance.sdk.openadsdk.core.component.splash.common.model;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.settings.AdEventParams;
import com.bytedance.sdk.openadsdk.core.settings.SplashConfig;

// One splash request as its loaders see it: the slot, its event params, the splash settings and load scene, and
// the cache's error when the cache was tried first.
public class AdRequest {

    private final AdSlot adModel;
    private final AdEventParams eventParams;
    private SplashConfig splashConfig;
    private int loadScene;
    private int cacheErrorCode;
    private String cacheErrorMsg;

    public AdRequest(AdSlot adModel, AdEventParams eventParams) {
        this.adModel = adModel;
        this.eventParams = eventParams;
    }

    public AdSlot getAdModel() {
        return adModel;
    }

    public String getSlotId() {
        return adModel == null ? null : adModel.getCodeId();
    }

    public AdEventParams getEventParams() {
        return eventParams;
    }

    public SplashConfig getSplashConfig() {
        return splashConfig;
    }

    public int getLoadScene() {
        return loadScene;
    }

    public void setCacheErrorCode(int cacheErrorCode) {
        this.cacheErrorCode = cacheErrorCode;
    }

    public void setCacheErrorMsg(String cacheErrorMsg) {
        this.cacheErrorMsg = cacheErrorMsg;
    }
}
