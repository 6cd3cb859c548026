/*
 * Base class for splash-ad preloading. A static factory picks one of two concrete preloaders from
 * a cache-mode bit. Shared logic requests a splash ad (type 4), hands its data to the subclass's
 * loadNormal and downloads its first material into the media cache. Three AtomicBoolean flags
 * coordinate these steps: loading stops new requests once loadSplash has started, requesting keeps
 * a single request in flight until its response or material download finishes, and shown is only
 * initialised here. startTime and elapsedStartTime are set when a material download starts and
 * read in its callbacks to report durations.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.preload;

import text.codec.runtime.table.strings.ByteStringDecoder;

import android.os.SystemClock;
import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.image.AdError2;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.AdRequestManager;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.cache.sql.AdCacheManager;
import com.bytedance.sdk.openadsdk.core.cache3.SdkConfig;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashCacheHelper;
import com.bytedance.sdk.openadsdk.core.component.splash.callback.PreloadCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdResult2;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdWrapper;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashLoadResult;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.MaterialLoader;
import com.bytedance.sdk.openadsdk.core.inner.SplashComponentProvider;
import com.bytedance.sdk.openadsdk.core.image.loader.ImageResult;
import com.bytedance.sdk.openadsdk.core.logging2.LogSetup;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdEventParams;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdItem;
import com.bytedance.sdk.openadsdk.core.settings.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse3;
import com.bytedance.sdk.openadsdk.core.settings.ReportData;
import com.bytedance.sdk.openadsdk.core.settings.SplashBidController;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfo;
import com.bytedance.sdk.openadsdk.playback.VideoCacheManager;
import com.bytedance.sdk.openadsdk.upload.ImageSource;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 开屏预加载管理
 */

public abstract class SplashLoader {

    /**
     * Bit 0x10 of the cache mode selects SplashPreloadManager2. For example, mode 0x12 has the bit
     * set, while mode 0x02 falls back to SplashPreloader.
     */
    public static SplashLoader create() {
        int cacheMode = SdkConfig.getInstance().getCacheMode2();
        if ((cacheMode & 0x10) == 0x10) {
            return new SplashPreloadManager2();
        }
        return new SplashPreloader();
    }

    /**
     * All flags start false and both times start at zero, so a new loader accepts its first
     * request.
     */
    public SplashLoader() {
        this.startTime = 0;
        this.elapsedStartTime = 0;
        this.loading = new AtomicBoolean(false);
        this.requesting = new AtomicBoolean(false);
        this.shown = new AtomicBoolean(false);
    }

    /**
     * Result callback for loadWithCallback: success carries a wrapper, failure carries no detail.
     */
    public interface Callback2 {
        void onSuccess(SplashAdWrapper wrapper);

        void onFailure();
    }

    public abstract void clear();

    public abstract void release();

    public abstract void showCache(PreloadCallback<SplashLoadResult, SplashAdResult2> callback, AdInfo4 adInfo, AdSlot adModel, boolean option);

    public abstract void loadWithCallback(SplashAdResult2 result, String extra, Callback2 callback);

    public abstract void loadNormal(AdRequestParams adRequestParams, AdSlot adModel, boolean soundMute);

    public abstract void reportEvent(String key, String value, boolean firstFlag, boolean secondFlag, Object extra);

    /**
     * 预加载
     *
     * @param adModel             广告实例
     * @param adEventParams 加载广告的请求信息
     */
    public void preload(AdSlot adModel, AdEventParams adEventParams) {
        // Runs only when settings enable preloading for this slot's key, the slot is non-null and
        // the slot has no ad payload.
        boolean isPreloadGromore = SdkContext.getSettings().isPreloadEnabled(AdUtils.getSlotKey(adModel));
        if (isPreloadGromore && adModel != null && TextUtils.isEmpty(adModel.getAdPayload())) {
            LogSetup.logWarn(StringDecoder.decode(new byte[]{}, 147), ByteStringDecoder.decode(new byte[]{}, 224));
            // 传入的参数被复制后使用，不修改调用方的对象
            AdEventParams eventParams;
            if (adEventParams == null) {
                eventParams = new AdEventParams();
            } else {
                eventParams = adEventParams.copy();
            }
            // Creation time and the configured priority are written only to the local params
            // before they go to requestAd.
            eventParams.createTimeMillis = System.currentTimeMillis();
            eventParams.priority = AdSdkManager.getConfig().getPriority();
            requestAd(adModel, eventParams);
        }
    }

    /**
     * Wall-clock start of the current material download. It is reset to 0 after a successful
     * download, and only the success path reads it, to report usage time.
     */
    public long startTime;
    /**
     * Monotonic start of the current material download, passed to the material result report.
     */
    public long elapsedStartTime;
    /**
     * loadSplash sets loading and this class never clears it. requesting marks the single request
     * in flight. shown is not read in this class.
     */
    public AtomicBoolean loading;
    public AtomicBoolean requesting;
    public AtomicBoolean shown;

    /**
     * 加载开屏
     */
    public void loadSplash(final SplashAdWrapper adEventParams, AdSlot adModel, boolean soundMute, int cacheType) {

        // Checks run in order: the cache type must be enabled, the ad cacheable, and no splash
        // load already running. The loading flag is then set, which also blocks requestAd.
        if (!isEnabled(cacheType)) {
            return;
        }
        if (!AdCacheManager.isCacheable(adEventParams.getAdInfo())) {
            return;
        }
        if (loading.get()) {
            return;
        }
        loading.set(true);

        LogSetup.logWarn(StringDecoder.decode(new byte[]{}, 7), ByteStringDecoder.decode(new byte[]{}, 51));

        final AdRequestParams adRequestParams = new AdRequestParams(adEventParams.getResponse(), adEventParams.getAdInfo(), null);

        // loadNormal always receives false here. soundMute only decides whether the material
        // download runs as well.
        loadNormal(adRequestParams, adModel, false);
        if (soundMute) {
            loadMaterial(adEventParams.getResponse(), adEventParams.getAdInfo(), adModel);
        }

        LogSetup.logWarn(StringDecoder.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 108));
    }

    /**
     * Cache type 2 needs bit 0x2, types 1 and 3 need bit 0x20, and any other type is disabled.
     * Example: mode 0x22 enables all three types, mode 0x20 only types 1 and 3.
     */
    public static boolean isEnabled(int cacheType) {
        int mCacheMode = SdkConfig.getInstance().getCacheMode2();
        if (cacheType == 2) {
            if ((mCacheMode & 0x2) == 0x2) {
                return true;
            }
        } else if (cacheType == 3 || cacheType == 1) {
            if ((mCacheMode & 0x20) == 0x20) {
                return true;
            }
        }
        return false;
    }

    // 请求广告
    public void requestAd(final AdSlot adModel, final AdEventParams adEventParams) {
        // A loadSplash that has already started takes precedence over any new request.
        if (loading.get()) {
            LogSetup.logWarn(StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 99));
            return;
        }
        // getAndSet claims the request slot atomically. A second caller sees true and returns,
        // leaving the flag set.
        if (requesting.getAndSet(true)) {
            LogSetup.logWarn(ByteStringDecoder.decode(new byte[]{}, 34), ByteStringDecoder.decode(new byte[]{}, 188));
            return;
        }
        // Params are marked version 2 when the new cache is enabled for the slot's code id. Null
        // params skip this step.
        if (SdkContext.getSettings().isNewCacheEnabled(adModel.getCodeId()) && adEventParams != null) {
            adEventParams.version = 2;
        }

        // requesting is cleared on error and on an invalid response. On the material path it is
        // cleared when the download finishes.
        SdkContext.getAdRequestManager().loadAds(
                adModel, adEventParams, 4,
                new AdRequestManager.Callback() {
                    @Override
                    public void onError(int errorCode, String errorMsg, ReportData reportData) {
                        requesting.set(false);
                        reportData.setStatus(errorCode);
                        ReportData.report(reportData);
                    }

                    @Override
                    public void onSuccess(final AdResponse3 adResponse, ReportData reportData) {
                        // Only the first ad of a valid response is used. It is cached and its
                        // material downloaded only if it is playable, no splash load is running
                        // and the ad is cacheable.
                        if (SplashCacheHelper.isValidResponse(adResponse)) {
                            final AdInfo4 adInfo = adResponse.getAds().get(0);
                            if (adInfo.isPlayableVideo()) {
                                if (loading == null || !loading.get()) {
                                    if (AdCacheManager.isCacheable(adInfo)) {
                                        loadNormal(new AdRequestParams(adResponse, adInfo, null), adModel, false);
                                        loadMaterial(adResponse, adInfo, adModel);
                                    }
                                }
                            } else {
                                // A non-playable first ad is recorded with status -4.
                                reportData.setStatus(-4);
                                ReportData.report(reportData);
                            }
                        } else {
                            requesting.set(false);
                        }
                    }
                });
    }

    /**
     * 加载视频物料
     *
     * @param response 开屏返回的参数
     * @param adInfo 对应的广告参数
     */
    public void loadMaterial(final AdResponse3 response, final AdInfo4 adInfo, final AdSlot adModel) {
        // A null or empty material list does nothing. Otherwise only the first material's URL,
        // size and cache key are used.
        if (adInfo.getMaterials() == null || adInfo.getMaterials().size() <= 0) {
            return;
        }
        List<AdItem> materials = adInfo.getMaterials();
        AdItem material = materials.get(0);
        String materialUrl = material.getUrl();
        int width = material.getWidth();
        int height = material.getHeight();

        startTime = System.currentTimeMillis();
        elapsedStartTime = SystemClock.elapsedRealtime();
        // The splash bid controller, if present, is disabled when a material download starts.
        SplashBidController bidInfo = SplashComponentProvider.getInstance().getSplashManager().getBidController();
        if (bidInfo != null) {
            bidInfo.setEnabled(false);
        }

        // Evaluated once, before the download, so both callbacks take the same reporting path.
        // With a primary model they report through reportMaterialResult; without one, success
        // reports the usage time since startTime.
        final boolean hasPrimary = VideoInfo.getOrCreatePrimaryModel(adInfo) != null;

        ImageSource request = new ImageSource(
                materialUrl,
                material.getCacheKey());

        // The download targets the media cache path with mode 4; the last two arguments are null
        // and false.
        MaterialLoader.loadMaterial(request, width, height,
                new MaterialLoader.LoadCallback() {
                    @Override
                    public void onSuccess(ImageResult cacheData, AdError2 error) {
                        // Both callbacks first notify SplashCacheHelper of the response and finish
                        // by clearing requesting, so a new preload can start.
                        SplashCacheHelper.onMaterialLoaded(response);
                        if (!hasPrimary) {
                            String usageTimeType = ByteStringDecoder.decode(new byte[]{}, 98);
                            EventReporter.reportUsageTime(adInfo, usageTimeType, System.currentTimeMillis() - startTime);
                        }
                        startTime = 0;

                        if (hasPrimary) {
                            SplashCacheHelper.reportMaterialResult(elapsedStartTime, false, true, adInfo, 0L,
                                    ByteStringDecoder.decode(new byte[]{}, 134));
                        }

                        requesting.set(false);
                    }

                    @Override
                    public void onFailed() {
                        SplashCacheHelper.onMaterialLoaded(response);
                        if (hasPrimary) {
                            // A failed download with a primary model is reported with code -7.
                            SplashCacheHelper.reportMaterialResult(elapsedStartTime, false, false, adInfo, -7L,
                                    StringDecoder.decode(new byte[]{}, 21));
                        }
                        requesting.set(false);
                    }
                }, VideoCacheManager.getMediaCachePath(), 4, null, false);

    }
}
