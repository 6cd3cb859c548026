package com.kwad.sdk.core.response.cache;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Reads the live-stream and live-reservation parts of an ad.
 */
public final class LiveReservationHelper {
    private LiveReservationHelper() {
    }

    /** The id of the ad's live stream, or null. */
    @Nullable
    public static String getLiveReservationId(AdInfo adInfo) {
        return adInfo == null || adInfo.adBaseInfo == null ? null : AdInfoHelper.getLiveStreamId(adInfo);
    }

    @Nullable
    public static AdMatrixInfo.MerchantLiveReservationInfo getMerchantLiveReservationInfo(AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        if (adInfo.adMatrixInfo == null || adInfo.adMatrixInfo.adDataV2 == null) {
            return null;
        }
        return adInfo.adMatrixInfo.adDataV2.merchantLiveReservationInfo;
    }

    /** The live reservation the ad's card shows; empty when the ad carries none. */
    public static AdMatrixInfo.MerchantLiveReservationInfo getCardInfo(AdTemplate adTemplate) {
        AdMatrixInfo.MerchantLiveReservationInfo info = getMerchantLiveReservationInfo(adTemplate);
        return info != null ? info : new AdMatrixInfo.MerchantLiveReservationInfo();
    }

    /** Whether the ad carries a live reservation to show: a title, author picture or start time. */
    public static boolean isReservationValid(AdTemplate adTemplate) {
        AdMatrixInfo.MerchantLiveReservationInfo info = getMerchantLiveReservationInfo(adTemplate);
        return info != null && !info.isEmpty();
    }

    @Nullable
    public static String getLiveId(AdTemplate adTemplate) {
        return getLiveReservationId(AdInfoHelper2.getAdInfo(adTemplate));
    }

    /** The card type of the ad's live stream (the first commit's default, 7, if none given). */
    public static int getLiveType(AdTemplate adTemplate) {
        return AdInfoHelper.getLiveActionBarCardType(AdInfoHelper2.getAdInfo(adTemplate));
    }

    /** The template of the full-screen video's Tachikoma card, or null when the ad names none. */
    @Nullable
    public static String getTkTemplateId(AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        if (adInfo.adMatrixInfo == null || adInfo.adMatrixInfo.adDataV2 == null
                || adInfo.adMatrixInfo.adDataV2.actionBarTKInfo == null) {
            return null;
        }
        return adInfo.adMatrixInfo.adDataV2.actionBarTKInfo.templateId;
    }
}
