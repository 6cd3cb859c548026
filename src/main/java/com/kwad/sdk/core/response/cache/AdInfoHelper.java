/*
 * Static read-only accessors that turn a parsed AdInfo ad response into values the rest of the
 * code can use: flags, URLs, durations, labels and layout choices, often with a fallback instead
 * of null. Material lookups start from getMaterialType, which normalizes the raw type so that 5
 * becomes 3. They also use getVideoMaterialFeature and getImageMaterialFeature, which return the
 * first usable feature of type 1 or 2, or a fresh empty feature, and the URL, size and duration
 * getters build on these. isDownloadAd, derived from adOperationType, separates app-download ads
 * from other ads in titles, icons, landing pages and compliance checks. The class keeps no state
 * of its own; its outside inputs are services from ServiceProvider, the screen orientation from
 * CompatUtil and the last push time from TimeUtils.
 */
package com.kwad.sdk.core.response.cache;

import stringguard.runtime.builder.codec.BuilderStringDecryptor;
import stringguard.runtime.simple.codec.SimpleStringDecoder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.textshield.runtime.codec.StringDecoder;
import com.kwad.sdk.api.model.KSAdInfoData;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.MaterialSnapshot;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.service.api.AppContextService;
import com.kwad.sdk.utils.CompatUtil;
import com.kwad.sdk.utils.TimeUtils;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.StringUtils2;
import com.kwad.sdk.utils.UrlUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class AdInfoHelper {

    public static String getDownloadFilePath(@NonNull AdInfo adInfo) {
        return adInfo.downloadFilePath;
    }

    /**
     * Returns a fixed text obtained from StringDecoder with constant arguments; no ad data is
     * read.
     */
    public static String getDefaultString() {
        return StringDecoder.decode(new byte[]{}, 100);
    }

    public static long getCreativeId(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.creativeId;
    }

    /**
     * The URL comes from the first usable video feature (see getVideoMaterialFeature), so an ad
     * without one yields the empty fallback feature's materialUrl rather than failing.
     */
    public static String getMaterialUrl(@NonNull AdInfo adInfo) {
        return getVideoMaterialFeature(adInfo).materialUrl;
    }

    /**
     * Image ads (normalized type 2) read the duration from the first image feature, all other
     * types from the first video feature; the value is in seconds, as the millisecond variant
     * below multiplies it by 1000.
     */
    public static int getVideoDurationSeconds(@NonNull AdInfo adInfo) {
        if (getMaterialType(adInfo) == 2) {
            return getImageMaterialFeature(adInfo).videoDuration;
        } else {
            return getVideoMaterialFeature(adInfo).videoDuration;
        }
    }

    /**
     * Uses the same feature choice as getVideoDurationSeconds. The 1000L literal makes the
     * multiply happen in long arithmetic, so a duration of 3,000,000 seconds gives 3,000,000,000
     * ms instead of wrapping past the int range.
     */
    public static long getVideoDurationMillis(@NonNull AdInfo adInfo) {
        int duration;
        if (getMaterialType(adInfo) == 2) {
            duration = getImageMaterialFeature(adInfo).videoDuration;
        } else {
            duration = getVideoMaterialFeature(adInfo).videoDuration;
        }
        return duration * 1000L;
    }

    /**
     * Unlike getFirstMaterialFeatureOrEmpty, emptiness is judged by StringUtils.isNotEmpty on the
     * list, and a null first element is returned as it is.
     */
    public static AdInfo.AdMaterialInfo.MaterialFeature getFirstMaterialFeature(@NonNull AdInfo adInfo) {
        List<AdInfo.AdMaterialInfo.MaterialFeature> materialFeatures = adInfo.adMaterialInfo.materialFeatureList;
        if (!StringUtils.isNotEmpty(materialFeatures)) {
            // 给一个默认的，不给null
            return new AdInfo.AdMaterialInfo.MaterialFeature();
        }
        return materialFeatures.get(0);
    }

    /**
     * The lookup is a fallback chain built on deliberate fall-through between cases. Types 2 and 3
     * try feature type 2, then 1, then 3; type 1 tries 1 then 3; type 8 tries only 3. In each pass
     * the first feature with a non-empty firstFrame wins, and any other material type goes
     * straight to the final return of "".
     */
    public static String getVideoFirstFrame(@NonNull AdInfo adInfo) {
        String firstFrameUrl = "";
        switch (getMaterialType(adInfo)) {
            case 2:
            case 3:
                //优先取第一个类型为2的材质作为视频首帧
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
                        firstFrameUrl = materialFeature.firstFrame;
                        return firstFrameUrl;
                    }
                }
            // There is no break above: when no type-2 feature has a first frame, control falls
            // into this case and keeps searching with type 1.
            case 1:
                //优先取第一个类型为1的材质作为视频首帧
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
                        firstFrameUrl = materialFeature.firstFrame;
                        return firstFrameUrl;
                    }
                }
                //兜底的情景下，取类型为3的材质的首帧
            case 8:
                // Reached directly for material type 8 or by fall-through from the cases above;
                // the break after this loop ends the chain.
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 3 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
                        firstFrameUrl = materialFeature.firstFrame;
                        return firstFrameUrl;
                    }
                }
                break;
            default:
                break;
        }

        //没有满足要求的首帧，直接返回空字符串，避免出现NPE
        return firstFrameUrl;
    }

    /**
     * supportThirdDownload is an int flag, and only the value 1 counts as supported.
     */
    public static boolean isThirdPartyDownloadSupported(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.supportThirdDownload == 1;
    }

    public static int getVideoWidth(@NonNull AdInfo adInfo) {
        return getVideoMaterialFeature(adInfo).videoWidth;
    }

    public static int getVideoHeight(@NonNull AdInfo adInfo) {
        return getVideoMaterialFeature(adInfo).videoHeight;
    }

    public static boolean isWebUriSourceH5(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.webUriSourceType == 2;
    }

    public static boolean isAppSecondConfirmationEnabled(AdInfo adInfo) {
        return adInfo.adConversionInfo.appSecondConfirmationSwitch;
    }

    @Nullable
    public static List<Integer> getSlideAngles(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.dynamicAdStyleInfo.slideInfo.angle;
    }

    public static boolean isH5SecondConfirmationEnabled(AdInfo adInfo) {
        return adInfo.adConversionInfo.h5SecondConfirmationSwitch;
    }

    /**
     * A width equal to the height counts as vertical here, so a 720x720 video is vertical, while
     * isPortraitMaterial and isVideoMaterialPortrait use a strict height > width test and report
     * it as not portrait.
     */
    public static boolean isVideoVertical(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature feature = getVideoMaterialFeature(adInfo);
        return feature.videoWidth <= feature.videoHeight;
    }

    /**
     * Uses the same fall-through chain as getVideoFirstFrame. For feature type 2 the materialUrl
     * is preferred and coverUrl is only the second choice within that same feature; for types 1
     * and 3 only coverUrl is consulted.
     */
    @Deprecated
    public static String getCoverUrl(@NonNull AdInfo adInfo) {
        String coverUrl = "";
        switch (getMaterialType(adInfo)) {
            case 2:
            case 3:
                //优先取第一个类型为2的材质作为视频占位图
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 2) {
                        if (!TextUtils.isEmpty(materialFeature.materialUrl)) {
                            coverUrl = materialFeature.materialUrl;
                            return coverUrl;
                        } else if (!TextUtils.isEmpty(materialFeature.coverUrl)) {
                            coverUrl = materialFeature.coverUrl;
                            return coverUrl;
                        }
                    }
                }
            // Reached by fall-through from types 2 and 3 when no type-2 feature supplied either
            // URL.
            case 1:
                //优先取第一个类型为1的材质作为视频占位图
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.coverUrl)) {
                        coverUrl = materialFeature.coverUrl;
                        return coverUrl;
                    }
                }
                //没有满足要求的材质，兜底情景下取类型为3的材质的封面
            case 8:
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 3 && !TextUtils.isEmpty(materialFeature.coverUrl)) {
                        coverUrl = materialFeature.coverUrl;
                        return coverUrl;
                    }
                }
                break;
            default:
                break;
        }

        //没有满足要求的材质，兜底情景下直接返回空字符串
        return coverUrl;
    }

    /**
     * Types 2 and 3 take the first type-2 feature with a non-empty blur URL. If none exists they
     * fall into case 1, which returns the first feature's blurBackgroundUrl without checking it.
     * Types 8 and 0 skip the switch body and get "".
     */
    public static String getBlurBackgroundUrl(@NonNull AdInfo adInfo) {
        switch (getMaterialType(adInfo)) {
            case 2:
            case 3:
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.blurBackgroundUrl)) {
                        return materialFeature.blurBackgroundUrl;
                    }
                }
            case 1:
                return getFirstMaterialFeatureOrEmpty(adInfo).blurBackgroundUrl;
        }

        //没有满足要求的材质，兜底情景下直接返回空字符串
        return "";
    }

    private static int getMaterialWidth(@NonNull AdInfo adInfo) {
        return getVideoMaterialFeature(adInfo).videoWidth;
    }

    /**
     * The media app id, origin id and jump URL must all be non-empty; a null info object counts as
     * invalid rather than throwing.
     */
    public static boolean isSmallAppJumpValid(AdInfo.SmallAppJumpInfo smallAppJumpInfo) {
        if (smallAppJumpInfo == null) {
            return false;
        } else {
            return !TextUtils.isEmpty(smallAppJumpInfo.mediaSmallAppId)
                    && !TextUtils.isEmpty(smallAppJumpInfo.originId)
                    && !TextUtils.isEmpty(smallAppJumpInfo.smallAppJumpUrl);
        }
    }

    /**
     * appScore is held on a ten-times scale, so a score of 42 yields 4.2 stars; zero or negative
     * scores give 0.
     */
    public static float getAppScoreStars(@NonNull AdInfo adInfo) {
        if (adInfo.adBaseInfo.appScore <= 0) {
            return 0f;
        }
        return adInfo.adBaseInfo.appScore / 10F;
    }

    public static boolean isClientProofreadTimeEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.enableClientProofreadTime;
    }

    /**
     * Buckets the raw score into half-star steps by lower bound: below 30 gives 3, 30 up to 35
     * gives 3.5, and so on, with 45 or more giving 5. A score of 42 is below 45 but not below 40,
     * so it becomes 4.5. A score of zero still yields 3, unlike getAppScoreStars.
     */
    public static float getAppScoreRating(@NonNull AdInfo adInfo) {
        float rating = 5f;
        float appScore = adInfo.adBaseInfo.appScore;
        if (appScore < 30f) {
            rating = 3f;
        } else if (appScore < 35f) {
            rating = 3.5f;
        } else if (appScore < 40f) {
            rating = 4f;
        } else if (appScore < 45f) {
            rating = 4.5f;
        }

        return rating;
    }

    /**
     * Falls back to a fixed text from StringDecoder when StringUtils2.isNullString reports the
     * server value as null-like; the exact test is defined in that helper.
     */
    public static String getAdSourceDescription(AdInfo adInfo) {
        String adSourceDescription = adInfo.adBaseInfo.adSourceDescription;

        if (StringUtils2.isNullString(adInfo.adBaseInfo.adSourceDescription)) {
            adSourceDescription = StringDecoder.decode(new byte[]{}, 27);
        }
        return adSourceDescription;
    }

    // 行动点描述

    public static String getAdActionDescription(@Nullable AdInfo adInfo) {
        String description;
        // A null ad gets one fixed text. An empty server description gets one of two fixed texts
        // chosen by isDownloadAd, so app-download ads and other ads get different default labels.
        if (adInfo == null) {
            return SimpleStringDecoder.decode(new byte[]{}, 193);
        }
        String actionDescription = adInfo.adBaseInfo.adActionDescription;
        if (TextUtils.isEmpty(actionDescription)) {
            description = isDownloadAd(adInfo)
                    ? StringDecoder.decode(new byte[]{}, 11)
                    : SimpleStringDecoder.decode(new byte[]{}, 127);
        } else {
            description = actionDescription;
        }

        return description;
    }

    /**
     * Relies on getInteractionType, which passes adOperationType 1 through as 1. The title, icon,
     * landing-page, extra-reward and compliance checks in this class branch on this result.
     */
    public static boolean isDownloadAd(@NonNull AdInfo adInfo) {
        return getInteractionType(adInfo) == 1;
    }

    /**
     * Both the style switch and a non-empty interactive template id are required; the switch alone
     * is not enough.
     */
    public static boolean isRewardVideoInteractEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.rewardVideoInteractSwitch &&
                !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.templateId);
    }

    public static int getRewardInteractIntervalShow(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.intervalShow;
    }

    public static int getRewardInteractDayMaxLimit(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.dayMaxLimit;
    }

    public static int getRewardInteractShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.showTime;
    }

    public static int getRewardInteractRewardTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.rewardTime;
    }

    public static int getRewardTaskShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.showTime;
    }

    public static int getRewardTaskThresholdTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.thresholdTime;
    }

    public static int getRewardTaskType(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.taskType;
    }

    /** Whether the ad has no app task for its reward: no task template, or not an app ad. */
    public static boolean shouldHideDeepTask(@NonNull AdInfo adInfo) {
        // The null checks run first and in this order so that hasRewardTaskTemplate, which walks
        // adMatrixInfo.adDataV2.rewardVideoTaskInfo without guards, is reached only once that
        // chain is known to exist.
        return adInfo.adBaseInfo == null || adInfo.adMatrixInfo == null || adInfo.adMatrixInfo.adDataV2 == null
                || adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo == null
                || !hasRewardTaskTemplate(adInfo) || !isDownloadAd(adInfo);
    }

    public static boolean hasRewardTaskTemplate(@NonNull AdInfo adInfo) {
        return !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.templateId);
    }

    // 是否展示合规标题栏文案

    public static boolean isTitleBarTextEnabled(@NonNull AdInfo adInfo) {
        // complianceInfo is null-checked before its titleBarTextSwitch is read; the text shows
        // only for download ads whose switch equals 1.
        return adInfo.downloadSafeInfo.complianceInfo != null
                && isDownloadAd(adInfo)
                && adInfo.downloadSafeInfo.complianceInfo.titleBarTextSwitch == 1;
    }

    /**
     * Only operation types 1 and 2 pass through, and any other value collapses to 0.
     */
    public static int getInteractionType(@NonNull AdInfo adInfo) {
        int interactionType;
        switch (adInfo.adBaseInfo.adOperationType) {
            case 1:
                interactionType = 1;
                break;
            case 2:
                interactionType = 2;
                break;
            default:
                interactionType = 0;
                break;
        }

        return interactionType;
    }

    public static int getEcpm(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.ecpm;
    }

    /**
     * The context comes from AppContextService when that service is registered and is null
     * otherwise. An empty h5Url short-circuits to "", so UrlUtils.resolveUrl is only called with a
     * non-empty URL, together with the client time proofreading flag.
     */
    public static String getH5Url(@NonNull AdInfo adInfo) {
        AppContextService appContextService = ServiceProvider.get(AppContextService.class);
        Context context = (appContextService == null) ? null : appContextService.getContext();

        return TextUtils.isEmpty(adInfo.adConversionInfo.h5Url) ? "" :
                UrlUtils.resolveUrl(context, adInfo.adConversionInfo.h5Url, isClientProofreadTimeEnabled(adInfo));
    }

    public static int getH5Type(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.h5Type;
    }

    /**
     * Picks the first non-null feature of type 2 with a non-empty materialUrl. When none matches
     * it logs a warning and returns a new empty feature, so callers can read fields without a null
     * check; that object is created fresh on each call, so writes to it are not kept.
     */
    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getImageMaterialFeature(@NonNull AdInfo adInfo) {
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature != null && materialFeature.featureType == 2 &&
                    !TextUtils.isEmpty(materialFeature.materialUrl)) {
                return materialFeature;
            }
        }

        Logger2.w(SimpleStringDecoder.decode(new byte[]{}, 222),
                StringDecoder.decode(new byte[]{}, 235));
        return new AdInfo.AdMaterialInfo.MaterialFeature();
    }

    /**
     * Runs the same search as getImageMaterialFeature for feature type 1. The video URL, width,
     * height, photo id and duration getters all go through it, so an ad without a usable video
     * feature reports the empty feature's values for all of them.
     */
    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getVideoMaterialFeature(@NonNull AdInfo adInfo) {
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature != null && materialFeature.featureType == 1 &&
                    !TextUtils.isEmpty(materialFeature.materialUrl)) {
                return materialFeature;
            }
        }

        Logger2.w(StringDecoder.decode(new byte[]{}, 18),
                SimpleStringDecoder.decode(new byte[]{}, 67));
        return new AdInfo.AdMaterialInfo.MaterialFeature();
    }

    /**
     * The video feature is chosen only when the normalized material type is 1; types 2, 3, 8 and 0
     * use the image feature. Portrait means strictly taller than wide, so a square material is not
     * portrait.
     */
    public static boolean isPortraitMaterial(AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature materialFeature;
        if (isVideoMaterial(adInfo)) {
            materialFeature = getVideoMaterialFeature(adInfo);
        } else {
            materialFeature = getImageMaterialFeature(adInfo);
        }
        return materialFeature.videoHeight > materialFeature.videoWidth;
    }

    /**
     * Unlike getFirstMaterialFeature, this reads size() directly and also swaps a null first
     * element for an empty feature; the list itself must not be null.
     */
    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getFirstMaterialFeatureOrEmpty(@NonNull AdInfo adInfo) {
        List<AdInfo.AdMaterialInfo.MaterialFeature> materialFeatures = adInfo.adMaterialInfo.materialFeatureList;
        AdInfo.AdMaterialInfo.MaterialFeature materialFeature = materialFeatures.size() > 0 ?
                materialFeatures.get(0) : null;
        return materialFeature == null ? new AdInfo.AdMaterialInfo.MaterialFeature() : materialFeature;
    }

    public static boolean isVideoMaterialPortrait(AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature materialFeature = AdInfoHelper.getVideoMaterialFeature(adInfo);
        return materialFeature.videoHeight > materialFeature.videoWidth;
    }

    public static String getPreloadId(AdInfo adInfo) {
        return adInfo.adPreloadInfo.preloadId;
    }

    private static int getMaterialHeight(@NonNull AdInfo adInfo) {
        return getVideoMaterialFeature(adInfo).videoHeight;
    }

    public static long getPhotoId(@NonNull AdInfo adInfo) {
        return getVideoMaterialFeature(adInfo).photoId;
    }

    /**
     * A null ad and an empty label both yield the same fixed text from StringDecoder.
     */
    public static String getOpenAppLabel(@Nullable AdInfo adInfo) {
        if (adInfo == null || TextUtils.isEmpty(adInfo.adBaseInfo.openAppLabel)) {
            return StringDecoder.decode(new byte[]{}, 137);
        } else {
            return adInfo.adBaseInfo.openAppLabel;
        }
    }

    // 满足领取奖励所需要的时间数据（单位:秒）

    public static long getRewardTime(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardTime;
    }

    /**
     * The value is in seconds, as getSkipShowTimeMillis shows by scaling the same field.
     */
    public static int getSkipShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.skipShowTime;
    }

    public static long getSkipShowTimeMillis(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.skipShowTime * 1000L;
    }

    /**
     * The seconds are widened to long before scaling, so 30 gives 30000 ms.
     */
    public static long getRewardTimeMillis(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardTime * 1000L;
    }

    /**
     * A missing style config is logged and counts as switch value 1, which makes
     * isRewardSkipConfirmEnabled return true in that case.
     */
    private static int getRewardSkipConfirmSwitch(@NonNull AdInfo adInfo) {
        if (adInfo.adStyleConfInfo != null) {
            return adInfo.adStyleConfInfo.rewardSkipConfirmSwitch;
        }

        Logger2.w(SimpleStringDecoder.decode(new byte[]{}, 41),
                SimpleStringDecoder.decode(new byte[]{}, 112));
        return 1;//默认值
    }

    /**
     * Both nativeAdInfo and its shakeInfo must exist before the flag is read; otherwise a warning
     * is logged and shaking is off.
     */
    public static boolean isShakeEnabled(@NonNull AdInfo adInfo) {
        if (adInfo.adStyleConfInfo.nativeAdInfo != null
                && adInfo.adStyleConfInfo.nativeAdInfo.shakeInfo != null) {
            return adInfo.adStyleConfInfo.nativeAdInfo.shakeInfo.enableShake;
        } else {
            Logger2.w(SimpleStringDecoder.decode(new byte[]{}, 39),
                    SimpleStringDecoder.decode(new byte[]{}, 59));
            return false;// 关闭
        }
    }

    /**
     * When nativeAdInfo is absent a warning is logged and 2 is returned; when it is present the
     * value comes from its shakeInfo.
     */
    public static int getShakeAcceleration(@NonNull AdInfo adInfo) {
        if (adInfo.adStyleConfInfo.nativeAdInfo != null) {
            return adInfo.adStyleConfInfo.nativeAdInfo.shakeInfo.acceleration;
        }

        Logger2.w(StringDecoder.decode(new byte[]{}, 97),
                SimpleStringDecoder.decode(new byte[]{}, 251));
        return 2;//默认值
    }

    /**
     * Any nonzero switch value enables the confirmation, so 2 or -1 count the same as 1.
     */
    public static boolean isRewardSkipConfirmEnabled(@NonNull AdInfo adInfo) {
        return getRewardSkipConfirmSwitch(adInfo) != 0;
    }

    /**
     * Converts the configured seconds to milliseconds, so 3 gives 3000; without a style config a
     * warning is logged and the default is 5000 ms.
     */
    public static long getFullScreenSkipShowTimeMillis(@NonNull AdInfo adInfo) {

        if (adInfo.adStyleConfInfo != null) {
            return adInfo.adStyleConfInfo.fullScreenSkipShowTime * 1000L;
        }
        Logger2.w(StringDecoder.decode(new byte[]{}, 255),
                StringDecoder.decode(new byte[]{}, 182));
        return 5 * 1000L;//默认值
    }

    /**
     * Converts seconds to milliseconds, so 2 gives 2000; without a style config it logs a warning
     * and returns 0.
     */
    public static long getCloseDelayMillis(@NonNull AdInfo adInfo) {

        if (adInfo.adStyleConfInfo != null) {
            long closeDelaySeconds = adInfo.adStyleConfInfo.closeDelaySeconds;
            return closeDelaySeconds * 1000L;
        }
        Logger2.w(SimpleStringDecoder.decode(new byte[]{}, 160),
                StringDecoder.decode(new byte[]{}, 87));
        return 0;
    }

    public static int getShowPageType(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.showPageType;
    }

    public static boolean isVideoAutoLoopAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoAutoLoopAtH5;
    }

    public static boolean isVideoMutedAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoMutedAtH5;
    }

    public static boolean isVideoClickAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoClickAtH5;
    }

    /**
     * Uses the same conversion and 0 fallback as getCloseDelayMillis, applied to
     * playableCloseSeconds.
     */
    public static long getPlayableCloseMillis(@NonNull AdInfo adInfo) {
        if (adInfo.adStyleConfInfo != null) {
            long playableCloseSeconds = adInfo.adStyleConfInfo.playableCloseSeconds;
            return playableCloseSeconds * 1000L;
        }

        Logger2.w(StringDecoder.decode(new byte[]{}, 84),
                SimpleStringDecoder.decode(new byte[]{}, 64));
        return 0;
    }

    /**
     * Adds the non-download condition on top of isLandingPageEnabled.
     */
    public static boolean isLandingPageEnabledForNonApp(@NonNull AdInfo adInfo) {
        return !isDownloadAd(adInfo) && isLandingPageEnabled(adInfo);
    }

    /**
     * Three conditions must hold: the reward config asks for a landing page (value 1), the ad is
     * not an app-task reward with task type 1, and the extra click reward is not in effect. A
     * non-download ad with extraClickReward set therefore never shows the landing page through
     * this check.
     */
    public static boolean isLandingPageEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.showLandingPage == 1
                && !(AdInfoHelper.hasRewardTaskTemplate(adInfo)
                && AdInfoHelper.getRewardTaskType(adInfo) == 1)
                && !isExtraClickRewardEnabled(adInfo);
    }

    public static String getAdDescription(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.adDescription;
    }

    // App名字

    public static String getAppName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.appName;
    }

    private static String getRealAppName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.realAppName;
    }

    /**
     * 广告活动对外的产品名称
     */
    public static String getProductName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.productName;
    }

    /**
     * A null ad or a null adBaseInfo both give null instead of throwing.
     */
    public static String getAppPackageName(AdInfo adInfo) {
        return null == adInfo || null == adInfo.adBaseInfo
                ? null : adInfo.adBaseInfo.appPackageName;
    }

    /**
     * app下载次数描述
     */
    public static String getAppDownloadCountDesc(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.appDownloadCountDesc;
    }

    /**
     * Passing false skips the interaction-type check, so download ads can qualify too; passing
     * true excludes them. The experiment value showVideoAtH5 must be nonzero, and the resolved H5
     * URL must not be null-like.
     */
    public static boolean shouldShowVideoAtH5(@NonNull AdInfo adInfo, boolean isNeedCheckAdInteractionType) {
        final boolean isNotDownloadApp = !isNeedCheckAdInteractionType || !isDownloadAd(adInfo);
        return isNotDownloadApp
                && adInfo.adBaseInfo.mABParams.showVideoAtH5 != 0
                && !StringUtils2.isNullString(getH5Url(adInfo));
    }

    /**
     * Collapses raw status codes into buckets: 0 becomes 1, 1 through 4 become 2, and 8 becomes 3.
     * A null ad or any other code, such as 5, 7 or a negative value, becomes 0.
     */
    public static int getStatusType(AdInfo adInfo) {
        if (null != adInfo) {
            int status = adInfo.status;
            if (0 == status) {
                return 1;
            }
            if (1 == status || 2 == status || 3 == status || 4 == status) {
                return 2;
            }
            if (8 == status) {
                return 3;
            }
        }
        return 0;
    }

    public static int getStatus(AdInfo adInfo) {
        return adInfo.status;
    }

    @Nullable
    public static String getCorporationName(AdInfo adInfo) {
        return null == adInfo ? null : adInfo.adBaseInfo.corporationName;
    }

    @Nullable
    public static String getPermissionInfo(AdInfo adInfo) {
        return null == adInfo ? null : adInfo.downloadSafeInfo.permissionInfo;
    }

    @Nullable
    public static String getAppPermissionInfoUrl(AdInfo adInfo) {
        return null == adInfo ? null : adInfo.downloadSafeInfo.appPermissionInfoUrl;
    }

    @Nullable
    public static String getIntroductionInfo(AdInfo adInfo) {
        return null == adInfo ? null : adInfo.downloadSafeInfo.introductionInfo;
    }

    @Nullable
    public static String getIntroductionInfoUrl(AdInfo adInfo) {
        return null == adInfo ? null : adInfo.downloadSafeInfo.introductionInfoUrl;
    }

    @Nullable
    public static String getAppPrivacyUrl(AdInfo adInfo) {
        return null == adInfo ? null : adInfo.downloadSafeInfo.appPrivacyUrl;
    }

    @Nullable
    public static String getAppVersion(AdInfo adInfo) {
        return null == adInfo ? null : adInfo.adBaseInfo.appVersion;
    }

    /**
     * A null ad gives size 0, which cannot be told apart from an ad that reports size 0.
     */
    public static long getPackageSize(AdInfo adInfo) {
        return null == adInfo ? 0 : adInfo.adBaseInfo.packageSize;
    }

    /**
     * Requires a non-null playable URL that is not blank after trimming, a playable style block,
     * and an orientation that fits the current screen through isPlayableOrientationMatched. For
     * example, orientation 1 while the screen is landscape yields false even with a valid URL.
     */
    public static boolean isPlayableEnabled(AdInfo adInfo) {
        if (null == adInfo || null == adInfo.adConversionInfo) {
            return false;
        }

        String playableUrl = adInfo.adConversionInfo.playableUrl;
        boolean isPlayableUrlNotEmpty = null != playableUrl &&
                null != adInfo.adConversionInfo.playableStyleInfo &&
                !TextUtils.isEmpty(playableUrl.trim());
        return isPlayableOrientationMatched(adInfo) && isPlayableUrlNotEmpty;
    }

    /**
     * A null ad or null conversion info gives 0.
     */
    public static long getH5DeeplinkLimitedTimeMs(AdInfo adInfo) {
        return null == adInfo || null == adInfo.adConversionInfo
                ? 0 : adInfo.adConversionInfo.h5DeeplinkLimitedTimeMs;
    }

    public static long getPlayableDeeplinkLimitedTimeMs(AdInfo adInfo) {
        return null == adInfo || null == adInfo.adConversionInfo
                ? 0 : adInfo.adConversionInfo.playableDeeplinkLimitedTimeMs;
    }

    /**
     * CompatUtil.isPortrait decides which check runs; playable orientation 0 fits both, 1 only
     * portrait and 2 only landscape.
     */
    public static boolean isPlayableOrientationMatched(AdInfo adInfo) {
        return CompatUtil.isPortrait() ?
                isPlayablePortrait(adInfo) : isPlayableLandscape(adInfo);
    }

    /**
     * Missing conversion or style info counts as no match.
     */
    private static boolean isPlayableLandscape(AdInfo adInfo) {
        if (null == adInfo
                || null == adInfo.adConversionInfo
                || null == adInfo.adConversionInfo.playableStyleInfo) {
            return false;
        }
        int playableOrientation = adInfo.adConversionInfo.playableStyleInfo.playableOrientation;
        return playableOrientation == 0 || playableOrientation == 2;
    }

    private static boolean isPlayablePortrait(AdInfo adInfo) {
        if (null == adInfo
                || null == adInfo.adConversionInfo
                || null == adInfo.adConversionInfo.playableStyleInfo) {
            return false;
        }
        int playableOrientation = adInfo.adConversionInfo.playableStyleInfo.playableOrientation;
        return playableOrientation == 0 || playableOrientation == 1;
    }

    @Nullable
    public static String getPlayableUrl(AdInfo adInfo) {
        return null == adInfo || null == adInfo.adConversionInfo
                ? null : adInfo.adConversionInfo.playableUrl;
    }

    @Nullable
    public static String getCallbackUrl(AdInfo adInfo) {
        return null == adInfo || null == adInfo.adConversionInfo
                ? null : adInfo.adConversionInfo.callbackUrl;
    }

    @Nullable
    public static String getCallbackUrlInfo(AdInfo adInfo) {
        return null == adInfo || null == adInfo.adConversionInfo
                ? null : adInfo.adConversionInfo.callbackUrlInfo;
    }

    @Nullable
    public static String getServerExt(AdInfo adInfo) {
        return null == adInfo || null == adInfo.serverExt
                ? null : adInfo.serverExt;
    }

    @Nullable
    public static String getAdExt(AdInfo adInfo) {
        return null == adInfo || null == adInfo.adConversionInfo
                ? null : adInfo.adConversionInfo.adExt;
    }

    public static boolean isRewardVideoEndCardEnabled(AdInfo info) {
        return info.adRewardInfo.rewardVideoEndCardSwitch;
    }

    public static boolean isFullScreenEndCardEnabled(AdInfo info) {
        return info.fullScreenVideoInfo.fullScreenEndCardSwitch;
    }

    /**
     * Banner sound is on only for videoSoundType 2; a missing banner block means off.
     */
    public static boolean isBannerVideoSoundOn(AdInfo info) {
        return null != info && null != info.adBannerInfo &&
                info.adBannerInfo.videoSoundType == 2;
    }

    /**
     * Types 0 and 1 both count as autoplay on; type 2 is reported separately by
     * isBannerAutoPlayOnWifi and gives false here.
     */
    public static boolean isBannerAutoPlayOn(AdInfo info) {
        if (null != info && null != info.adBannerInfo) {
            return info.adBannerInfo.videoAutoPlayType == 1
                    || info.adBannerInfo.videoAutoPlayType == 0;
        }
        return false;
    }

    public static boolean isBannerAutoPlayOnWifi(AdInfo info) {
        return null != info && null != info.adBannerInfo &&
                info.adBannerInfo.videoAutoPlayType == 2;
    }

    /**
     * Collects every non-empty type-2 material URL in list order, but only when the normalized
     * material type is 2 or 3; other types get an empty list rather than null.
     */
    @NonNull
    public static List<String> getImageUrls(@NonNull AdInfo adInfo) {
        List<String> imageUrlList = new ArrayList<>();
        if (getMaterialType(adInfo) == 2 || getMaterialType(adInfo) == 3) {
            for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
                    imageUrlList.add(materialFeature.materialUrl);
                }
            }
        }
        return imageUrlList;
    }

    /**
     * Video ads (type 1) use the first video feature's URL; others take the first image URL, or ""
     * when there is none.
     */
    @NonNull
    public static String getPrimaryMaterialUrl(@NonNull AdInfo adInfo) {
        String url = "";
        if (isVideoMaterial(adInfo)) {
            url = getMaterialUrl(adInfo);
        } else {
            List<String> imageUrls = getImageUrls(adInfo);
            if (imageUrls.size() > 0) {
                url = imageUrls.get(0);
            }
        }
        return url;
    }

    public static boolean isVideoMaterial(@NonNull AdInfo adInfo) {
        return getMaterialType(adInfo) == 1;
    }

    public static boolean isImageMaterialFeature(@NonNull AdInfo adInfo) {
        return getImageMaterialFeature(adInfo).featureType == 2;
    }

    /**
     * Normalizes the raw server type: 1, 2 and 8 keep their values, 5 is mapped to 3, and anything
     * else becomes 0. The switch statements in this class work on these normalized values, while
     * isVideoMaterialType below reads the raw field instead.
     */
    public static int getMaterialType(AdInfo info) {
        int materialType = 0;
        switch (info.adMaterialInfo.materialType) {
            case 8:
                materialType = 8;
                break;
            case 1:
                materialType = 1;
                break;
            case 5:
                materialType = 3;
                break;
            case 2:
                materialType = 2;
                break;
            default:
                break;
        }
        return materialType;
    }

    public static int getActionBarCardType(AdInfo info) {
        return info.adMatrixInfo.adDataV2.actionBarInfo.cardType;
    }

    /**
     * Defaults to card type 7 when the draw info or its live type info is missing.
     */
    public static int getLiveActionBarCardType(AdInfo adInfo) {
        if (null != adInfo.adDrawInfo
                && null != adInfo.adDrawInfo.liveTypeInfo) {
            return adInfo.adDrawInfo.liveTypeInfo.actionbarCardType;
        }
        return 7;
    }

    public static String getLiveStreamId(AdInfo adInfo) {
        return adInfo.adBaseInfo.liveStreamId;
    }

    /**
     * Compares the raw materialType, not the normalized one; for the value 1 both give the same
     * answer.
     */
    public static boolean isVideoMaterialType(AdInfo adInfo) {
        return adInfo.adMaterialInfo.materialType == 1;
    }

    public static boolean needsDeeplinkReplace(AdInfo adInfo) {
        return adInfo.adConversionInfo.needDeeplinkReplaceAdapta;
    }

    public static boolean isInterceptH5JumpAppMarket(AdInfo adInfo) {
        return adInfo.adConversionInfo.interceptH5JumpAppMkt;
    }

    public static int getInterceptH5JumpTimeout(AdInfo adInfo) {
        return adInfo.adConversionInfo.interceptH5JumpTimeOut;
    }

    public static boolean isKeepPlayingSupported(AdInfo adInfo) {
        return adInfo.adConversionInfo.isSupportKeepPlaying;
    }

    public static long getKeepPlayingBackOffTime(AdInfo adInfo) {
        return adInfo.adConversionInfo.keepPlayingBackOffTime;
    }

    /**
     * Parses videoPlayedNSConfig as a JSON object. A null value, malformed text or an empty object
     * such as {} gives false, because the exception is swallowed and the default stays.
     */
    public static boolean hasVideoPlayedNsConfig(AdInfo adInfo) {
        boolean hasAppPlayedNs = false;
        try {
            hasAppPlayedNs = new JSONObject(adInfo.adBaseInfo.videoPlayedNSConfig).length() != 0;
        } catch (Throwable ignore) {
            // no ops
        }
        return hasAppPlayedNs;
    }

    /**
     * Splits videoPlayedNS on a fixed separator and keeps the positive integers in order. A parse
     * failure stops the loop but keeps the values already collected, so tokens 2, 0, x, 5 give
     * [2]. An empty result, including one from empty input, becomes [3].
     */
    @Nullable
    public static List<Integer> getVideoPlayedNsList(@NonNull AdInfo adInfo) {
        String videoPlayedNS = adInfo.adBaseInfo.videoPlayedNS;
        List<Integer> integerList = new ArrayList<>();
        if (!TextUtils.isEmpty(videoPlayedNS)) {
            try {
                String[] split = videoPlayedNS.split(StringDecoder.decode(new byte[]{-84}, 44));
                for (String num : split) {
                    int value = Integer.parseInt(num);
                    if (value > 0) {
                        integerList.add(value);
                    }
                }
            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }
        }
        if (integerList.isEmpty()) {
            integerList.add(3);
        }
        return integerList;
    }

    /**
     * Starts from three defaults of 3 and overwrites them only when the experiment string has at
     * least three parts. A parse error midway leaves the earlier slots overwritten and the later
     * ones at 3; values of zero or less are corrected by the callers below.
     */
    @NonNull
    private static int[] getDrawActionBarTimes(@NonNull AdInfo adInfo) {
        int[] times = new int[]{3, 3, 3};
        String drawActionBarTimes = adInfo.adBaseInfo.mABParams.drawActionBarTimes;
        if (TextUtils.isEmpty(drawActionBarTimes)) {
            return times;
        }
        try {
            String[] split = drawActionBarTimes.split(StringDecoder.decode(new byte[]{}, 41));
            if (split.length < 3) {
                return times;
            }
            times[0] = Integer.parseInt(split[0]);
            times[1] = Integer.parseInt(split[1]);
            times[2] = Integer.parseInt(split[2]);
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }

        return times;
    }

    /**
     * A first value of zero or less is replaced by 3.
     */
    public static int getDrawActionBarFirstTime(@NonNull AdInfo adInfo) {
        int[] times = getDrawActionBarTimes(adInfo);
        if (times[0] <= 0) {
            times[0] = 3;
        }
        return times[0];
    }

    /**
     * The times are cumulative: the second time is the first time plus the second interval. With
     * parsed values 5, 4 and 6 the three getters return 5, 9 and 15. Each call parses the
     * experiment string again.
     */
    public static int getDrawActionBarSecondTime(@NonNull AdInfo adInfo) {
        int[] times = getDrawActionBarTimes(adInfo);
        if (times[1] <= 0) {
            times[1] = 3;
        }
        return getDrawActionBarFirstTime(adInfo) + times[1];
    }

    /**
     * Adds the third interval to getDrawActionBarSecondTime; with the defaults it returns 3 + 3 +
     * 3 = 9.
     */
    public static int getDrawActionBarThirdTime(@NonNull AdInfo adInfo) {
        int[] times = getDrawActionBarTimes(adInfo);
        if (times[2] <= 0) {
            times[2] = 3;
        }
        return getDrawActionBarSecondTime(adInfo) + times[2];
    }

    /**
     * Prefers the video's first frame with the video's size. If that URL is null-like or blank, or
     * either dimension is 0, it switches to getCoverUrl with the video feature's dimensions and
     * marks the snapshot as a cover. The choice is logged at debug level before the snapshot is
     * built.
     */
    @NonNull
    public static MaterialSnapshot buildMaterialSnapshot(@NonNull AdInfo adInfo) {
        boolean isCover = false;
        String url = getVideoFirstFrame(adInfo);
        int with = getVideoWidth(adInfo);
        int height = getVideoHeight(adInfo);
        if (StringUtils2.isNullString(url) || StringUtils2.isBlankString(url) ||
                with == 0 || height == 0) {
            url = getCoverUrl(adInfo);
            with = getMaterialWidth(adInfo);
            height = getMaterialHeight(adInfo);
            isCover = true;
        }
        String tag = StringDecoder.decode(new byte[]{}, 185);
        StringBuilder message = new StringBuilder(SimpleStringDecoder.decode(new byte[]{}, 190));
        message.append(url);
        BuilderStringDecryptor.appendDecodedAndFlag(new byte[]{}, 203, message, isCover);
        Logger2.d(tag, message.append(StringDecoder.decode(new byte[]{}, 98)).toString());

        return new MaterialSnapshot(url, with, height, true, isCover);
    }

    /**
     * An empty tip text from the server falls back to a fixed text.
     */
    public static String getWebPageTipbarText(AdInfo adInfo) {
        String webPageTipbarText = adInfo.downloadSafeInfo.webPageTipbarText;
        return !TextUtils.isEmpty(webPageTipbarText) ?
                webPageTipbarText : SimpleStringDecoder.decode(new byte[]{}, 146);
    }

    public static boolean isSecWindowPopEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.secWindowPopSwitch;
    }

    public static boolean isSecWindowPopNoWifiEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.secWindowPopNoWifiSwitch;
    }

    /**
     * Download ads read the jump type from the compliance info, and other ads from the
     * non-download region config; either missing block yields -1.
     */
    public static int getMaterialJumpType(AdInfo adInfo) {
        if (isDownloadAd(adInfo)) {
            if (null == adInfo.downloadSafeInfo.complianceInfo) {
                return -1;
            } else {
                return adInfo.downloadSafeInfo.complianceInfo.materialJumpType;
            }
        }
        if (null == adInfo.unDownloadConf.unDownloadRegionConf) {
            return -1;
        } else {
            return adInfo.unDownloadConf.unDownloadRegionConf.materialJumpType;
        }
    }

    public static boolean isWebPageTipbarEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.webPageTipbarSwitch;
    }

    public static int getCycleAggregateStyle(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.cycleAggregateStyle;
    }

    /**
     * Skip types 2 and 3 count as skippable here, while isSplashSkipAllowed accepts 0 and 2, so
     * only type 2 satisfies both.
     */
    public static boolean isSplashSkippable(@NonNull AdInfo adInfo) {
        return adInfo.adSplashInfo.skipType == 2 || adInfo.adSplashInfo.skipType == 3;
    }

    /**
     * A skip second of zero or more is required before the skip type is examined.
     */
    public static boolean isSplashSkipAllowed(@Nullable AdInfo adInfo) {
        if (!hasSkipSecond(adInfo)) {
            return false;
        }
        return adInfo.adSplashInfo.skipType == 0 || adInfo.adSplashInfo.skipType == 2;
    }

    public static boolean hasSkipSecond(@Nullable AdInfo adInfo) {
        return adInfo.adSplashInfo.skipSecond >= 0;
    }

    /**
     * countdownShow must equal 1; missing splash info means no countdown.
     */
    public static boolean isCountdownShow(AdInfo adInfo) {
        return null != adInfo && null != adInfo.adSplashInfo
                && adInfo.adSplashInfo.countdownShow == 1;
    }

    public static boolean isImpressionStatisticalChangeEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adSplashInfo.impressionStatisticalChangeSwitch;
    }

    /**
     * @return 0~100
     */
    public static int getImpressionLimitPercent(@NonNull AdInfo adInfo) {
        // Only a size in the range (0, 1] is taken as a fraction; 0, a negative value or anything
        // above 1 keeps the 0.7f default. The int cast truncates the product, so a size of 0.5
        // yields 50.
        double impressionLimitPercent = 0.7f;
        double impressionLimitSize = adInfo.adSplashInfo.impressionLimitSize;
        if (impressionLimitSize > 0 && impressionLimitSize <= 1) {
            impressionLimitPercent = impressionLimitSize;
        }
        return (int) (impressionLimitPercent * 100);
    }

    /**
     * A null ad or null safety info gives false.
     */
    public static boolean isDownloadPauseEnabled(AdInfo adInfo) {
        return null != adInfo && null != adInfo.downloadSafeInfo
                && adInfo.downloadSafeInfo.downloadPauseEnable;
    }

    // 广告自定义数据

    public static String getSdkExtraData(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.sdkExtraData;
    }

    @Deprecated
    public static boolean isInnerAdType3(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 3;
    }

    public static boolean isAdvertiserFollowed(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.followed;
    }

    @Deprecated
    public static boolean isInnerAdType1(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 1;
    }

    /**
     * Under 200 fans it returns null. From 200 to 9999 it gives the plain number. At 10000 and
     * above the count is divided by 10000, formatted with the fixed DecimalFormat pattern and
     * followed by a fixed suffix, so 12345 is formatted from 1.2345.
     */
    @Nullable
    public static String getFansCountText(@NonNull AdInfo adInfo) {
        String fansCount = null;
        int fansNum = adInfo.advertiserInfo.fansCount;
        if (fansNum >= 200 && fansNum < 10000) {
            fansCount = String.valueOf(fansNum);
        } else if (fansNum >= 10000) {
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, 140));
            StringBuilder builder = new StringBuilder().append(decimalFormat.format((double) fansNum / 10000.0));
            fansCount = BuilderStringDecryptor.appendDecodedAndBuild(new byte[]{71}, 54, builder);
        }
        return fansCount;
    }

    // 广告主简介

    public static String getAdvertiserBrief(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.brief;
    }

    public static String getAdvertiserPortraitUrl(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.portraitUrl;
    }

    @Deprecated
    public static boolean isInnerAdType4Or5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 4
                || adInfo.adStyleConfInfo.innerAdType == 5;
    }

    @Deprecated
    public static boolean isInnerAdType7(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 7;
    }

    /**
     * A universe live ad also needs a nonzero advertiser user id; universeLiveType 1 alone is not
     * enough.
     */
    public static boolean isUniverseLiveAd(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.universeLiveType == 1
                && getAdvertiserUserId(adInfo) != 0;
    }

    public static boolean isLiveAdStyle(@NonNull AdInfo adInfo) {
        return isUniverseLiveAd(adInfo) || isInnerAdType7(adInfo);
    }

    /**
     * Unlike getH5Url there is no empty check here, so any deeplinkUrl goes to UrlUtils.resolveUrl
     * together with the context, which is null when AppContextService is absent.
     */
    public static String getDeeplinkUrlWithContext(@NonNull AdInfo adInfo) {
        AppContextService appContextService = ServiceProvider.get(AppContextService.class);
        Context context = (null == appContextService) ? null : appContextService.getContext();
        return UrlUtils.resolveUrl(context, adInfo.adConversionInfo.deeplinkUrl,
                isClientProofreadTimeEnabled(adInfo));
    }

    public static String getAppDownloadUrl(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.appDownloadUrl;
    }

    public static AdProductInfo getAdProductInfo(AdInfo adInfo) {
        return adInfo.adProductInfo;
    }

    public static String getMarketUrl(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.marketUrl;
    }

    /**
     * Only non-download ads can have the extra click reward; for download ads the server flag is
     * ignored.
     */
    public static boolean isExtraClickRewardEnabled(@NonNull AdInfo adInfo) {
        return !isDownloadAd(adInfo) && adInfo.adBaseInfo.extraClickReward;
    }

    /**
     * Both sides are in milliseconds. A reward time of 15 s against a 30 s video gives 15000 <
     * 30000, so the reward is available, while 30 s against 30 s is not.
     */
    public static boolean isExtraClickRewardAvailable(@NonNull AdInfo adInfo) {
        return isExtraClickRewardEnabled(adInfo) &&
                getRewardTimeMillis(adInfo) < getVideoDurationMillis(adInfo);
    }

    // 检验是否存在push tk模板

    public static boolean hasPushTkTemplate(@NonNull AdInfo adInfo) {
        // Logs a debug message when the push template id is empty; pushTKInfo itself is read
        // without a check.
        boolean result = true;
        if (TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.pushTKInfo.templateId)) {
            Logger2.d(SimpleStringDecoder.decode(new byte[]{}, 6),
                    SimpleStringDecoder.decode(new byte[]{}, 199));
            result = false;
        }
        return result;
    }

    public static boolean isFeedVideoSoundOn(AdInfo adInfo) {
        return null != adInfo && null != adInfo.adFeedInfo &&
                adInfo.adFeedInfo.videoSoundType == 2;
    }

    public static boolean isDrawVideoSoundOn(AdInfo adInfo) {
        return null != adInfo && null != adInfo.adDrawInfo &&
                adInfo.adDrawInfo.videoSoundType == 1;
    }

    /**
     * Feed autoplay types 0 and 1 both count as on here; types 2 and 3 are reported by
     * isFeedAutoPlayOnWifi and isFeedAutoPlayOnMobile. A missing feed block gives false from all
     * three.
     */
    public static boolean isFeedAutoPlayOn(AdInfo adInfo) {
        if (null != adInfo && null != adInfo.adFeedInfo) {
            return adInfo.adFeedInfo.videoAutoPlayType == 1
                    || adInfo.adFeedInfo.videoAutoPlayType == 0;
        }
        return false;
    }

    public static boolean isFeedAutoPlayOnWifi(AdInfo adInfo) {
        return null != adInfo && null != adInfo.adFeedInfo &&
                adInfo.adFeedInfo.videoAutoPlayType == 2;
    }

    public static boolean isFeedAutoPlayOnMobile(AdInfo adInfo) {
        return null != adInfo && null != adInfo.adFeedInfo &&
                adInfo.adFeedInfo.videoAutoPlayType == 3;
    }

    /**
     * A browse-disabled app config overrides the ad's own settings, and the check is skipped when
     * AppConfigService is not registered. Otherwise the ad needs a non-empty resolved H5 URL and
     * enableAdBrowse equal to 1.
     */
    public static boolean isAdBrowseEnabled(AdInfo adInfo) {
        AppConfigService appConfigService = ServiceProvider.get(AppConfigService.class);
        if (null != appConfigService && appConfigService.isBrowseDisabled()) {
            return false;
        }
        return !TextUtils.isEmpty(getH5Url(adInfo)) &&
                adInfo.adStyleInfo.adBrowseInfo.enableAdBrowse == 1;
    }

    @NonNull
    public static String getRewardDescription(@NonNull AdInfo adInfo) {
        String description = adInfo.adStyleInfo.adBrowseInfo.rewardDescription;
        return TextUtils.isEmpty(description) ? StringDecoder.decode(new byte[]{}, 119) : description;
    }

    /**
     * A null ad gives 0, and adStyleConfInfo itself is read without a check.
     */
    public static int getActionBarType(AdInfo adInfo) {
        return null == adInfo ? 0 : adInfo.adStyleConfInfo.actionBarType;
    }

    public static int getEndCardType(AdInfo adInfo) {
        return null == adInfo ? 0 : adInfo.adStyleConfInfo.endCardType;
    }

    public static int getConfirmCardType(AdInfo adInfo) {
        return null == adInfo ? 0 : adInfo.adStyleConfInfo.confirmCardType;
    }

    /**
     * Each link down to apiExpParam is checked, so a missing block means the optimization is off.
     */
    public static boolean isDeeplinkOptimizeEnabled(AdInfo adInfo) {
        return null != adInfo && null != adInfo.adBaseInfo
                && null != adInfo.adBaseInfo.apiExpParam
                && adInfo.adBaseInfo.apiExpParam.deeplinkOptimizeSwitch;
    }

    // 广告标题

    @NonNull
    public static String getDisplayTitle(@NonNull AdInfo adInfo) {
        // Titles are tried in order: the app name for download ads or the product name for others,
        // then the advertiser's raw user name, and finally a fixed text.
        String title;
        if (AdInfoHelper.isDownloadAd(adInfo)) {
            title = AdInfoHelper.getAppName(adInfo);
        } else {
            title = AdInfoHelper.getProductName(adInfo);
        }
        if (TextUtils.isEmpty(title)) {
            title = adInfo.advertiserInfo.rawUserName;
        }
        title = TextUtils.isEmpty(title) ? SimpleStringDecoder.decode(new byte[]{}, 207) : title;
        return title;
    }

    public static String getInstallAppLabel(AdTemplate adTemplate) {
        String posCode;
        // The style check comes first. For ad style 2, unless the ad is a live ad by
        // isInnerAdType7 or isUniverseLiveAd, one fixed text is returned. A null template gets
        // another fixed text; otherwise the server's installAppLabel is used, or a third fixed
        // text when it is empty.
        if (null != adTemplate && null != adTemplate.mAdScene
                && adTemplate.mAdScene.getAdStyle() == 2
                && !isInnerAdType7(AdInfoHelper2.getAdInfo(adTemplate))
                && !isUniverseLiveAd(AdInfoHelper2.getAdInfo(adTemplate))) {
            return SimpleStringDecoder.decode(new byte[]{}, 24);
        }
        if (null == adTemplate) {
            return SimpleStringDecoder.decode(new byte[]{}, 138);
        }
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        if (!TextUtils.isEmpty(adInfo.adBaseInfo.installAppLabel)) {
            posCode = adInfo.adBaseInfo.installAppLabel;
        } else {
            posCode = StringDecoder.decode(new byte[]{}, 199);
        }
        return posCode;
    }

    public static boolean isAggregateMiddlePageShowPath(AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        return adInfo.adBaseInfo.apiExpParam.aggregateMiddlePageShowPathSwitch;
    }

    public static String getRewardWebTaskCloseTemplateId(AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        return adInfo.adMatrixInfo.adDataV2.rewardWebTaskCloseInfo.templateId;
    }

    /**
     * 优化后的logo获取，如果是广告主logo为空的情况，会返回头像
     */
    public static String getAppIconOrPortraitUrl(@NonNull AdInfo adInfo) {
        String defaultUrl;
        // The app icon is used only for download ads with a non-empty icon URL; every other case
        // uses the advertiser's portrait URL.
        if (TextUtils.isEmpty(adInfo.adBaseInfo.appIconUrl)
                || !AdInfoHelper.isDownloadAd(adInfo)) {
            defaultUrl = adInfo.advertiserInfo.portraitUrl;
        } else {
            defaultUrl = adInfo.adBaseInfo.appIconUrl;
        }
        return defaultUrl;
    }

    public static long getAdvertiserUserId(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.userId;
    }

    public static String getLiveServiceToken(@NonNull AdInfo adInfo) {
        // A token that StringUtils2.isNullString judges null-like becomes "".
        return StringUtils2.isNullString(adInfo.adConversionInfo.liveServiceToken) ?
                "" : adInfo.adConversionInfo.liveServiceToken;
    }

    public static long getLiveVisitorId(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.liveVisitorId;
    }

    /**
     * 获取跳过提示
     */
    @NonNull
    public static String getSkipTips(AdInfo info) {
        // Starts from a fixed default and replaces it only with a non-empty skipTips from the
        // splash info.
        String tips = SimpleStringDecoder.decode(new byte[]{}, 169);
        if (info != null && info.adSplashInfo != null
                && info.adSplashInfo.skipTips != null
                && !TextUtils.isEmpty(info.adSplashInfo.skipTips)) {
            tips = info.adSplashInfo.skipTips;
        }
        return tips;
    }

    public static AdInfo.CutRuleInfo getCutRuleInfo(@NonNull AdInfo adInfo) {
        return adInfo.adSplashInfo.cutRuleInfo;
    }

    public static int getSplashEndCardShowSecond(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashEndCardTKInfo.endCardShowSecond;
    }

    public static boolean isSplashEndCardCountDown(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashEndCardTKInfo.endCardShowCountDown;
    }

    public static int getRetainWindowBasedAdShowCount(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowBasedAdShowCount;
    }

    public static int getRetainWindowDailyShowCount(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowDailyShowCount;
    }

    public static int getRetainWindowStyle(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowStyle;
    }

    public static String getRetainWindowText(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowText;
    }

    /**
     * The push switch must be on. With no recorded push (a time of 0 or less) the push is allowed.
     * Otherwise the configured interval in seconds, or 900 s when that is zero or less, must have
     * fully passed: with a 600 s interval and a last push 300 s ago, 300000 > 600000 is false. The
     * result is logged before it is returned.
     */
    public static boolean isPushAdAllowed(@NonNull AdInfo adInfo) {
        if (!adInfo.adStyleConfInfo.adPushSwitch) {
            return false;
        }
        long lastPushTime = TimeUtils.getLastPushTimeMillis();
        boolean result = true;
        if (lastPushTime > 0) {
            long intervalTimeSeconds = adInfo.adStyleConfInfo.adPushIntervalTime;
            if (intervalTimeSeconds <= 0) {
                intervalTimeSeconds = 15 * 60L;
            }
            long intervalTimeMillis = intervalTimeSeconds * 1000;
            result = (System.currentTimeMillis() - lastPushTime) > intervalTimeMillis;
        }
        String tag = StringDecoder.decode(new byte[]{}, 196);
        BuilderStringDecryptor.appendFlagAndLog(new StringBuilder(StringDecoder.decode(new byte[]{}, 74)), result, tag);
        return result;
    }

    public static int getPushShowAfterTimeMillis(@NonNull AdInfo adInfo) {
        // Converts seconds to milliseconds in int arithmetic, so 5 gives 5000.
        return adInfo.adStyleConfInfo.adPushShowAfterTime * 1000;
    }

    public static boolean isNativeLiveAdAvailable(@NonNull AdInfo adInfo) {
        // Requires a universe live ad, a non-empty reservation id from LiveReservationHelper, and
        // useNativeForOuterLiveAd turned off.
        return isUniverseLiveAd(adInfo)
                && (!TextUtils.isEmpty(LiveReservationHelper.getLiveReservationId(adInfo)))
                && !isUseNativeForOuterLiveAd(adInfo);
    }

    private static boolean isUseNativeForOuterLiveAd(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.useNativeForOuterLiveAd;
    }

    public static long getCallBackAdvanceMs(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.callBackAdvanceMs;
    }

    public static boolean isServerCheckEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.serverCheckSwitch;
    }

    public static boolean isRewardAdvanceEnabled(AdInfo adinfo) {
        return adinfo.adRewardInfo.callBackStrategyInfo.rewardAdvanceSwitch;
    }

    public static boolean isFraudVerifyEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardFraudVerifyInfo.fraudVerifySwitch;
    }

    public static long getFraudVerifyAdvanceMs(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardFraudVerifyInfo.fraudVerifyAdvanceMs;
    }

    public static KSAdInfoData toKsAdInfoData(AdInfo adInfo) {
        // Copies display fields into a KSAdInfoData from obtain(). The creative id is set
        // separately inside a try, so any Throwable from that step is dropped and the object with
        // the other fields is still returned.
        KSAdInfoData adInfoData = KSAdInfoData.obtain()
                .setAdDescription(AdInfoHelper.getAdDescription(adInfo))
                .setProductName(AdInfoHelper.getProductName(adInfo))
                .setAdSource(AdInfoHelper.getAdSourceDescription(adInfo))
                .setVideoUrl(AdInfoHelper.getMaterialUrl(adInfo))
                .setMaterialType(AdInfoHelper.getMaterialType(adInfo))
                .setAppIconUrl(AdInfoHelper.getAppIconOrPortraitUrl(adInfo))
                .setAppName(AdInfoHelper.getAppName(adInfo))
                .setImageList(getImageList(adInfo))
                .setVideoCoverImageUrl(getVideoCoverUrl(adInfo))
                .setInteractionType(AdInfoHelper.getInteractionType(adInfo));
        try {
            adInfoData.setCreativeId(AdInfoHelper.getCreativeId(adInfo));
        } catch (Throwable th) {
            // ignore.
        }
        return adInfoData;
    }

    /*
     * 获取图片url列表
     * @return 图片url列表
     */
    private static List<String> getImageList(AdInfo adInfo) {
        // Uses the same selection as getImageUrls: non-empty type-2 URLs, only for normalized
        // types 2 and 3, and an empty list otherwise.
        List<String> imageUrlList = new ArrayList<>();
        if (getMaterialType(adInfo) == 2 || getMaterialType(adInfo) == 3) {
            for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                if (materialFeature.featureType == 2
                        && !TextUtils.isEmpty(materialFeature.materialUrl)) {
                    imageUrlList.add(materialFeature.materialUrl);
                }
            }
        }
        return imageUrlList;
    }

    /**
     * 获取视频封面图url
     *
     * @return 封面图url
     */
    private static String getVideoCoverUrl(AdInfo adInfo) {
        // Returns null, not "", when the first video feature has no cover, including when the
        // empty fallback feature was used.
        AdInfo.AdMaterialInfo.MaterialFeature videoMaterial = getVideoMaterialFeature(adInfo);
        if (!TextUtils.isEmpty(videoMaterial.coverUrl)) {
            return videoMaterial.coverUrl;
        }
        return null;
    }

    public static String getSmallAppMediaId(AdInfo adInfo) {
        return adInfo.adConversionInfo.smallAppJumpInfo.mediaSmallAppId;
    }

    @Deprecated
    public static String formatIntWithDefault(int value) {
        // Delegates to formatIntWithTemplate with a fixed template from StringDecoder.
        return formatIntWithTemplate(value, StringDecoder.decode(new byte[]{}, 156));
    }

    public static String formatIntParam(int value) {
        // Places the number between a fixed prefix and a fixed ending, which
        // BuilderStringDecryptor appends before building the result.
        StringBuilder builder = new StringBuilder(SimpleStringDecoder.decode(new byte[]{}, 231)).append(value);
        return BuilderStringDecryptor.appendDecodedAndFinish(new byte[]{}, 250, builder);
    }

    /**
     * 获取ocpc行为类型
     */
    public static int getOcpcActionType(@NonNull AdInfo info) {
        // A null info yields 0.
        if (info == null) {
            return 0;
        }
        return info.ocpcActionType;
    }

    /**
     * 获取一级行业id
     */
    public static int getIndustryFirstLevelId(@NonNull AdInfo info) {
        // A null info yields 0; adBaseInfo is read without a check.
        if (info == null) {
            return 0;
        }
        return info.adBaseInfo.industryFirstLevelId;
    }

    /**
     * 获取web场景标识
     */
    public static int getWebUriSourceType(@NonNull AdInfo info) {
        // A null info yields 0; adConversionInfo is read without a check.
        if (info == null) {
            return 0;
        }
        return info.adConversionInfo.webUriSourceType;
    }

    public static int getBannerVideoAutoPlayType(AdInfo adInfo) {
        return adInfo.adBannerInfo.videoAutoPlayType;
    }

    public static boolean isBannerSupportCarousel(AdInfo adInfo) {
        return adInfo.adBannerInfo.isSupportCarousel;
    }

    public static boolean isStyleComponentEnabled(AdInfo adInfo) {
        boolean result;
        // Any Throwable while walking adMatrixInfo.adDataV2, including a missing link, is caught
        // and counts as disabled, as does a missing styleComponentInfo.
        try {
            AdMatrixInfo.StyleComponentInfo styleComponentInfo =
                    adInfo.adMatrixInfo.adDataV2.styleComponentInfo;
            if (styleComponentInfo != null) {
                result = styleComponentInfo.styleComponentFlag;
            } else {
                result = false;
            }
        } catch (Throwable th) {
            result = false;
        }
        return result;
    }

    public static String getComponentParamJson(AdInfo adInfo) {
        // A missing play card or end card gives page id 0 for that card; no style component info
        // or any failure yields "" instead of JSON.
        try {
            AdMatrixInfo.StyleComponentInfo styleComponentInfo =
                    adInfo.adMatrixInfo.adDataV2.styleComponentInfo;
            if (styleComponentInfo != null) {

                long pageId = 0;
                if (styleComponentInfo.playCardInfo != null) {
                    pageId = styleComponentInfo.playCardInfo.pageId;
                }

                long endCardPageId = 0;
                if (styleComponentInfo.endCardInfo != null) {
                    endCardPageId = styleComponentInfo.endCardInfo.pageId;
                }
                return AdMatrixInfo.ComponentParam.obtain().setPageId(pageId)
                        .setEndCardPageId(endCardPageId).toJson().toString();
            }
        } catch (Throwable th) {
            // ignore
        }
        return "";
    }

    public static boolean isKsUaPattern(AdInfo adInfo) {
        return adInfo.ksUaPattern;
    }

    public static boolean isUnionMark(AdInfo adInfo) {
        return adInfo.unionMark;
    }

    public static String formatIntWithTemplate(int value, String template) {
        // A null template is replaced by a fixed default. String.format throws
        // IllegalFormatException when the template's specifiers do not accept a single int
        // argument.
        if (template == null) {
            template = StringDecoder.decode(new byte[]{}, 253);
        }
        return String.format(template, value);
    }

    @NonNull
    public static String getRealAppNameOrDefault(@NonNull AdInfo adInfo) {
        String realAppName = getRealAppName(adInfo);
        return TextUtils.isEmpty(realAppName) ? StringDecoder.decode(new byte[]{}, 161) : realAppName;
    }

    @NonNull
    public static String getRawUserName(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.rawUserName;
    }

    public static boolean isDerivativeMaterial(@NonNull AdInfo adInfo) {
        // Derivative material types 2 and 6 count; every other value does not.
        return adInfo.adMaterialInfo.derivativeMaterialType == 6
                || adInfo.adMaterialInfo.derivativeMaterialType == 2;
    }

    public static int getCampaignType(@NonNull AdInfo adInfo) {
        // A null ad yields 0; adBaseInfo is read without a check.
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adBaseInfo.campaignType;
    }

    @Nullable
    public static SpannableString getColoredFansCountText(AdInfo adInfo, @ColorInt int textColor) {
        // Returns null when getFansCountText does (under 200 fans) or when the fans text is not
        // found in the formatted string. The span covers the first occurrence of that text, so a
        // 5-character number starting at index 3 is colored from 3 to 8.
        String fansCountText = getFansCountText(adInfo);
        if (fansCountText != null) {
            String format = String.format(StringDecoder.decode(new byte[]{}, 138),
                    fansCountText);
            int fansCountIndex = format.indexOf(fansCountText);
            if (fansCountIndex >= 0) {
                SpannableString spannableString = new SpannableString(format);
                spannableString.setSpan(
                        new ForegroundColorSpan(textColor),
                        fansCountIndex,
                        fansCountIndex + fansCountText.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                return spannableString;
            }
        }
        return null;
    }

    @Deprecated
    public static boolean isAggregateMiddlePageShowPathLegacy(@NonNull AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        // True only when a merchant live reservation exists and is not empty, and innerAdType
        // equals 2.
        boolean hasLiveReservation = false;
        AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo =
                LiveReservationHelper.getMerchantLiveReservationInfo(adTemplate);
        if (null != merchantLiveReservationInfo) {
            hasLiveReservation = !merchantLiveReservationInfo.isEmpty();
        }

        return hasLiveReservation && adInfo.adStyleConfInfo.innerAdType == 2;
    }

    /** The ad's page is a native template page (it carries the SDK's user agent pattern). */
    public static boolean isUaPattern(@NonNull AdInfo adInfo) {
        return adInfo.ksUaPattern;
    }
}
