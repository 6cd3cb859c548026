/*
 * Keeps a splash load's result as a ReportData. The error code and message are written into the
 * report's own code and message, so getErrorCode and getErrorMsg read back what the report
 * carries. The cache, video, preload, directory key, server code, load info, ad and splash model
 * values are kept in this class's fields, each set by its own setter.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.load.result;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ad.model.splash.SplashAdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.ReportData;

// A splash load's outcome when it gives no ad: the request report (code, status, message) plus where it failed.
// The loaders' error code and message are the report's code and message.
public class SplashAdResult2 extends ReportData {

    private boolean fromCache;
    private boolean video;
    private boolean preload;
    private long directoryKey;
    private int serverCode;
    private ReportData loadInfo;
    private AdInfo4 ad;
    private SplashAdModel splashAd;

    public void setErrorCode(int errorCode) {
        setCode(errorCode);
    }

    public int getErrorCode() {
        return getCode();
    }

    public void setErrorMessage(String message) {
        setMessage(message);
    }

    /**
     * Writes the same report message as setErrorMessage, so whichever of the two runs last wins.
     */
    public void setErrorMsg(String message) {
        setMessage(message);
    }

    public String getErrorMsg() {
        return getMessage();
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void setDirectoryKey(long directoryKey) {
        this.directoryKey = directoryKey;
    }

    public void setServerCode(int serverCode) {
        this.serverCode = serverCode;
    }

    public void setLoadInfo(ReportData loadInfo) {
        this.loadInfo = loadInfo;
    }

    public void setAdInfo(AdInfo4 ad) {
        this.ad = ad;
    }

    /**
     * The slot goes to the report's setAdInfo. That is a different place from setAdInfo(AdInfo4)
     * above, which keeps the ad in this class's own field.
     */
    public void setAdSlot(AdSlot adSlot) {
        super.setAdInfo(adSlot);
    }

    public void setSplashAd(SplashAdModel splashAd) {
        this.splashAd = splashAd;
    }
}
