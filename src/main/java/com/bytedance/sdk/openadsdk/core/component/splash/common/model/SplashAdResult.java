/*
 * Only the ad, its material and the load report are fixed at construction. Everything else is
 * filled in afterwards through setters, and no getters are declared here.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.common.model;

import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.openadsdk.core.image.loader.ImageResult;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.ReportData;
import com.bytedance.sdk.openadsdk.core.settings.SplashConfig;

// A splash resource loader's result: the ad and its loaded picture or video, where the material came from and how
// its download went (address, status, header param, times, cache), and whether it is an early, incomplete result.
public class SplashAdResult {
    private final ImageResult material;
    private final AdInfo4 adInfo;
    private final ReportData loadInfo;
    /**
     * True when the loaded material is a video rather than a picture.
     */
    private boolean video;
    private SplashConfig splashConfig;
    private int loadScene;
    private String materialUrl;
    private int statusCode;
    private String param;
    /**
     * loadStart and loadEnd bracket the material download as the loader gives them; no unit is
     * fixed here.
     */
    private long loadStart;
    private long loadEnd;
    /**
     * fromCache and cached are set separately, so a loader can record each one on its own.
     */
    private boolean fromCache;
    private boolean earlyResult;
    /**
     * Starts true, so every result is complete until setComplete(false) is called.
     */
    private boolean complete = true;
    private boolean cached;
    /**
     * The cache's own response, kept next to the result.
     */
    private CacheResponse cacheResponse;
    private String videoUrl;

    public SplashAdResult(AdInfo4 adInfo, ReportData loadInfo) {
        // Delegates with a null material, for results that carry no loaded picture.
        this(null, adInfo, loadInfo);
    }

    public SplashAdResult(ImageResult material, AdInfo4 adInfo, ReportData loadInfo) {
        this.material = material;
        this.adInfo = adInfo;
        this.loadInfo = loadInfo;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setSplashConfig(SplashConfig splashConfig) {
        this.splashConfig = splashConfig;
    }

    public void setLoadScene(int loadScene) {
        this.loadScene = loadScene;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setLoadStart(long loadStart) {
        this.loadStart = loadStart;
    }

    public void setLoadEnd(long loadEnd) {
        this.loadEnd = loadEnd;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setEarlyResult(boolean earlyResult) {
        this.earlyResult = earlyResult;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setCacheResponse(CacheResponse cacheResponse) {
        this.cacheResponse = cacheResponse;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
