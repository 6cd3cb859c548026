/*
 * Loads ads for request types 5, 6 and 9 through one shared request manager and turns each
 * returned playable-video ad into an item for the caller's callback. Each load method records a
 * start time, copies the callback's update time into fresh event parameters when the callback is
 * an AdCallback, and sends the request. The anonymous callback builds one item per playable ad and
 * may start a video preload for ads whose type is enabled in settings. It then reports the elapsed
 * time and delivers the items, or stamps an error status on the report data and sends it. Types 5
 * and 6 give LoadItem objects to a BaseLoadCallback, type 9 gives ResultItem objects to a
 * BaseResultCallback; a missing or empty ad list ends in code -3 and a list with no playable ads
 * in code -4.
 */
package com.bytedance.sdk.openadsdk.core.component.loader;

import text.codec.runtime.table.strings.ByteStringDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bykv.vk.openvk.component.video.api.callback.VideoLoadListener;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bytedance.sdk.openadsdk.api.model.ad.LoadItem;
import com.bytedance.sdk.openadsdk.api.model.ad.ResultItem;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.bridge.api.listener.load.BaseLoadCallback;
import com.bytedance.sdk.openadsdk.bridge.api.listener.load.BaseResultCallback;
import com.bytedance.sdk.openadsdk.core.AdRequestManager;
import com.bytedance.sdk.openadsdk.core.ErrorMessages;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.listener.AdCallback;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdEventParams;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse3;
import com.bytedance.sdk.openadsdk.core.settings.ReportData;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfo;
import com.bytedance.sdk.openadsdk.core.video.playback.VideoAdLoader;
import com.bytedance.sdk.openadsdk.playback.AdTypeChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告加载器
 */
public class AdLoader {

    /**
     * Lazily created singleton. It is volatile so that the double-checked locking in getInstance
     * hands other threads a fully constructed loader.
     */
    private static volatile AdLoader instance = null;
    /**
     * Taken from SdkContext once, at construction, and shared by every load call on the singleton.
     */
    private final AdRequestManager adRequestManager;

    private AdLoader() {
        adRequestManager = SdkContext.getAdRequestManager();
    }

    /**
     * The unsynchronized check skips the lock once the instance exists. The second check inside
     * the lock stops two threads that both saw null from each building a loader.
     */
    public static AdLoader getInstance() {
        if (instance == null) {
            synchronized (AdLoader.class) {
                if (instance == null) {
                    instance = new AdLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Requests ads with type 5 and delivers one NativeVideoRenderer per playable ad through
     * callback.onLoaded. The callback is null-checked only for the AdCallback test; the result
     * paths call it directly.
     */
    public void loadType5Ads(
            final Context context, final AdSlot adModel, final BaseLoadCallback callback
    ) {
        // Wall-clock start, used to measure the request-to-delivery time that is reported when
        // items are handed to the caller.
        final long startTime = System.currentTimeMillis();
        AdEventParams adEventParams = new AdEventParams();
        // Only an AdCallback exposes an update time. For any other callback, updateTimeMillis
        // keeps its default value.
        if (callback != null && callback instanceof AdCallback) {
            adEventParams.updateTimeMillis = ((AdCallback) callback).getUpdateTime();
        }
        adRequestManager.loadAds(
                adModel, adEventParams,
                5,
                new AdRequestManager.Callback() {
                    @Override
                    public void onSuccess(AdResponse3 adResponse, ReportData reportData) {
                        // A null or empty ad list counts as no fill and goes to the -3 branch at
                        // the end.
                        if (adResponse.getAds() != null && !adResponse.getAds().isEmpty()) {
                            List<AdInfo4> ads = adResponse.getAds();
                            List<LoadItem> reqItems = new ArrayList<>(ads.size());
                            for (AdInfo4 ad : ads) {
                                // Only playable-video ads become deliverable items. A non-playable
                                // ad can still trigger the preload below, but it is never passed
                                // to the caller.
                                if (ad.isPlayableVideo()) {
                                    reqItems.add(new NativeVideoRenderer(context, ad, 5, adModel));
                                }
                                // The preload check runs unless the ad's interactable flag test
                                // passes and AdTypeChecker rejects the ad.
                                if (!AdInfo4.isInteractableFlagOne(ad) || AdTypeChecker.isSupported(ad)) {
                                    if (!TextUtils.isEmpty(VideoInfo.getVideoUrl(ad))) {
                                        // The ad type, as a string, is the key settings use to
                                        // enable video preloading for that kind of ad. Both this
                                        // per-type check and the global preload switch must pass.
                                        int type = com.bytedance.sdk.openadsdk.core.util.MaterialMetaHelper.getAdType(ad);
                                        String adKey = String.valueOf(type);
                                        if (SdkContext.getSettings().isVideoPreloadType(adKey)) {
                                            if (SdkContext.getSettings().isVideoPreloadEnabled()) {
                                                // Marks the primary model and, if one exists, the
                                                // secondary model with load type 1 before the
                                                // preload request is built from the ad.
                                                if (VideoInfo.getOrCreatePrimaryModel(ad) != null) {
                                                    VideoInfo.getOrCreatePrimaryModel(ad).setLoadType(1);
                                                }
                                                if (VideoInfo.getSecondaryModel(ad) != null) {
                                                    VideoInfo.getSecondaryModel(ad).setLoadType(1);
                                                }
                                                // The preload request is built with mode 4 and
                                                // tagged with the ad and the slot's ad type (0 when
                                                // there is no slot). It is started with no listener,
                                                // so its outcome is not observed here.
                                                VideoRequest builder = VideoInfo.buildRequest(4, ad);
                                                builder.put(StringDecoder.decode(new byte[]{}, 195), ad);
                                                builder.put(StringDecoder.decode(new byte[]{}, 145), adModel == null ? 0 : adModel.getAdType());
                                                VideoAdLoader.startVideoAd(builder, (VideoLoadListener) null);
                                            }
                                        }
                                    }
                                }
                            }

                            // Example: a response of three ads with one playable ad gives a
                            // one-item list, so the caller gets onLoaded. Zero playable ads give
                            // -4. The duration is reported against the first ad in the response,
                            // whether or not that ad is playable.
                            if (!reqItems.isEmpty()) {
                                long videoReqConsumeTime = System.currentTimeMillis() - startTime;
                                EventReporter.reportPlayTime(ads.get(0), AdUtils.getTypeName(adModel.getAdType()), videoReqConsumeTime);
                                callback.onLoaded(reqItems);
                            } else {
                                // The caller is notified first. The same code is then written to
                                // the report data, which is sent.
                                callback.onError(-4, ErrorMessages.getMessage(-4));
                                reportData.setStatus(-4);
                                ReportData.report(reportData);
                            }
                        } else {
                            callback.onError(-3, ErrorMessages.getMessage(-3));
                            reportData.setStatus(-3);
                            ReportData.report(reportData);
                        }
                    }

                    // Request-level failures reach the caller unchanged and are recorded in the
                    // report under the same code.
                    @Override
                    public void onError(int errorCode, String errorMsg, ReportData reportData) {
                        callback.onError(errorCode, errorMsg);
                        reportData.setStatus(errorCode);
                        ReportData.report(reportData);
                    }
                }
        );
    }

    /**
     * Same flow as loadType5Ads, but uses request type 6 and builds renderers with type 6. Its
     * preload step sets load type 1 only through the primary model.
     */
    public void loadType6Ads(
            final Context context, final AdSlot adModel, final BaseLoadCallback callback
    ) {
        final long startTime = System.currentTimeMillis();
        AdEventParams adEventParams = new AdEventParams();
        if (callback != null && callback instanceof AdCallback) {
            adEventParams.updateTimeMillis = ((AdCallback) callback).getUpdateTime();
        }
        adRequestManager.loadAds(
                adModel, adEventParams,
                6,
                new AdRequestManager.Callback() {
                    @Override
                    public void onSuccess(AdResponse3 adResponse, ReportData reportData) {
                        if (adResponse.getAds() != null && !adResponse.getAds().isEmpty()) {
                            List<AdInfo4> ads = adResponse.getAds();
                            List<LoadItem> reqItems = new ArrayList<>(ads.size());
                            for (AdInfo4 ad : ads) {
                                if (ad.isPlayableVideo()) {
                                    reqItems.add(new NativeVideoRenderer(context, ad, 6, adModel));
                                }
                                if (!AdInfo4.isInteractableFlagOne(ad) || AdTypeChecker.isSupported(ad)) {
                                    if (!TextUtils.isEmpty(VideoInfo.getVideoUrl(ad))) {
                                        int type = com.bytedance.sdk.openadsdk.core.util.MaterialMetaHelper.getAdType(ad);
                                        String adKey = String.valueOf(type);
                                        if (SdkContext.getSettings().isVideoPreloadType(adKey)) {
                                            if (SdkContext.getSettings().isVideoPreloadEnabled()) {
                                                if (VideoInfo.getOrCreatePrimaryModel(ad) != null) {
                                                    VideoInfo.getOrCreatePrimaryModel(ad).setLoadType(1);
                                                }
                                                if (VideoInfo.getOrCreatePrimaryModel(ad) != null) {
                                                    VideoInfo.getOrCreatePrimaryModel(ad).setLoadType(1);
                                                }
                                                // Preload request with mode 4, tagged with the ad
                                                // and the slot's ad type (0 without a slot), started
                                                // without a listener.
                                                VideoRequest builder = VideoInfo.buildRequest(4, ad);
                                                builder.put(StringDecoder.decode(new byte[]{}, 123), ad);
                                                builder.put(ByteStringDecoder.decode(new byte[]{}, 231), adModel == null ? 0 : adModel.getAdType());
                                                VideoAdLoader.startVideoAd(builder, (VideoLoadListener) null);
                                            }
                                        }
                                    }
                                }
                            }

                            // Items are delivered with a timing report when at least one ad was
                            // playable; otherwise the result is -4.
                            if (!reqItems.isEmpty()) {
                                long videoReqConsumeTime = System.currentTimeMillis() - startTime;
                                EventReporter.reportPlayTime(ads.get(0), AdUtils.getTypeName(adModel.getAdType()), videoReqConsumeTime);
                                callback.onLoaded(reqItems);
                            } else {
                                callback.onError(-4, ErrorMessages.getMessage(-4));
                                reportData.setStatus(-4);
                                ReportData.report(reportData);
                            }
                        } else {
                            callback.onError(-3, ErrorMessages.getMessage(-3));
                            reportData.setStatus(-3);
                            ReportData.report(reportData);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, ReportData reportData) {
                        callback.onError(errorCode, errorMsg);
                        reportData.setStatus(errorCode);
                        ReportData.report(reportData);
                    }
                }
        );
    }

    /**
     * Type 9 variant that builds NativeResultAd items and gives them to a BaseResultCallback.
     * There is no interactable or AdTypeChecker gate, so every ad with a video URL is considered
     * for preload.
     */
    public void loadType9Ads(
            final Context context, final AdSlot adModel, final BaseResultCallback resultCallback
    ) {
        final long startTime = System.currentTimeMillis();
        AdEventParams adEventParams = new AdEventParams();
        if (resultCallback != null && resultCallback instanceof AdCallback) {
            adEventParams.updateTimeMillis = ((AdCallback) resultCallback).getUpdateTime();
        }
        adRequestManager.loadAds(
                adModel, adEventParams,
                9,
                new AdRequestManager.Callback() {
                    @Override
                    public void onSuccess(AdResponse3 adResponse, ReportData reportData) {
                        if (adResponse.getAds() != null && !adResponse.getAds().isEmpty()) {
                            List<AdInfo4> ads = adResponse.getAds();
                            List<ResultItem> result = new ArrayList<>(ads.size());
                            for (AdInfo4 ad : ads) {
                                // Only playable-video ads are added to the result list; the
                                // preload check below runs for every ad.
                                if (ad.isPlayableVideo()) {
                                    result.add(new NativeResultAd(context, ad, 9, adModel));
                                }
                                if (!TextUtils.isEmpty(VideoInfo.getVideoUrl(ad))) {
                                    int type = com.bytedance.sdk.openadsdk.core.util.MaterialMetaHelper.getAdType(ad);
                                    String adKey = String.valueOf(type);
                                    if (SdkContext.getSettings().isVideoPreloadType(adKey)) {
                                        if (SdkContext.getSettings().isVideoPreloadEnabled()) {
                                            if (VideoInfo.getOrCreatePrimaryModel(ad) != null) {
                                                VideoInfo.getOrCreatePrimaryModel(ad).setLoadType(1);
                                            }
                                            if (VideoInfo.getSecondaryModel(ad) != null) {
                                                VideoInfo.getSecondaryModel(ad).setLoadType(1);
                                            }
                                            VideoRequest builder = VideoInfo.buildRequest(4, ad);
                                            builder.put(StringDecoder.decode(new byte[]{}, 114), ad);
                                            builder.put(ByteStringDecoder.decode(new byte[]{}, 162), adModel == null ? 0 : adModel.getAdType());
                                            VideoAdLoader.startVideoAd(builder, (VideoLoadListener) null);
                                        }
                                    }
                                }
                            }

                            // An empty result means none of the returned ads were playable, which
                            // is reported as -4.
                            if (!result.isEmpty()) {
                                long videoReqConsumeTime = System.currentTimeMillis() - startTime;
                                EventReporter.reportPlayTime(ads.get(0), AdUtils.getTypeName(adModel.getAdType()), videoReqConsumeTime);
                                resultCallback.onLoaded(result);
                            } else {
                                resultCallback.onError(-4, ErrorMessages.getMessage(-4));
                                reportData.setStatus(-4);
                                ReportData.report(reportData);
                            }
                        } else {
                            resultCallback.onError(-3, ErrorMessages.getMessage(-3));
                            reportData.setStatus(-3);
                            ReportData.report(reportData);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, ReportData reportData) {
                        // Failure from the request manager, passed through to the result callback
                        // and the report with the same code.
                        resultCallback.onError(errorCode, errorMsg);
                        reportData.setStatus(errorCode);
                        ReportData.report(reportData);
                    }
                }
        );
    }
}
