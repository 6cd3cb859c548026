/*
 * Wraps a loaded splash response. The constructor takes the response's first ad as the current ad,
 * setAdInfo can replace it, and getAdId reads from whichever ad is current. The timing setters all
 * write into one ReportData made with the wrapper, and getLoadInfo returns that same object, so a
 * caller sees every time set so far. The cache error, config and load scene are stored as given.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.load.result;

import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse3;
import com.bytedance.sdk.openadsdk.core.settings.ReportData;
import com.bytedance.sdk.openadsdk.core.settings.SplashConfig;

// A splash ad as loaded: its response and first ad, whether it came from the cache, the request's timings (the load
// info) and, when the cache missed first, the cache's error.
public class SplashAdWrapper {

    private final AdResponse3 response;
    private final boolean fromCache;
    private AdInfo4 adInfo;
    /**
     * Final and built once, so each timing setter writes to this same report.
     */
    private final ReportData loadInfo = new ReportData();
    private int cacheErrorCode;
    private String cacheErrorMsg;
    private SplashConfig splashConfig;
    private int loadScene;

    public SplashAdWrapper(AdResponse3 response, boolean fromCache) {
        this.response = response;
        this.fromCache = fromCache;
        // A null response, a null ad list or an empty one leaves adInfo null, so getAdId returns
        // null. With two ads, only index 0 is taken.
        if (response != null && response.getAdInfos() != null && !response.getAdInfos().isEmpty()) {
            this.adInfo = response.getAdInfos().get(0);
        }
    }

    public AdResponse3 getResponse() {
        return response;
    }

    public AdInfo4 getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfo4 adInfo) {
        this.adInfo = adInfo;
    }

    public String getAdId() {
        return adInfo == null ? null : adInfo.getAdId();
    }

    public void setCacheErrorCode(int cacheErrorCode) {
        this.cacheErrorCode = cacheErrorCode;
    }

    public void setCacheErrorMsg(String cacheErrorMsg) {
        this.cacheErrorMsg = cacheErrorMsg;
    }

    public void setSendTime(long sendTime) {
        loadInfo.setSendTime(sendTime);
    }

    public void setStartTime(long startTime) {
        loadInfo.setStartTime(startTime);
    }

    public void setEndTime(long endTime) {
        loadInfo.setEndTime(endTime);
    }

    public void setDelay(long delay) {
        loadInfo.setDelay(delay);
    }

    public ReportData getLoadInfo() {
        return loadInfo;
    }

    public void setSplashConfig(SplashConfig splashConfig) {
        this.splashConfig = splashConfig;
    }

    public void setLoadScene(int loadScene) {
        this.loadScene = loadScene;
    }
}
