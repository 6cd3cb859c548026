package com.kwad.sdk.core.response.cache;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

/**
 * Reads an ad template: its first ad and the ids the cache and the reports key on.
 */
public final class AdInfoHelper2 {
    private AdInfoHelper2() {
    }

    /** The template's first ad, or an empty one when it holds none. */
    public static AdInfo getAdInfo(@Nullable AdTemplate adTemplate) {
        if (adTemplate != null && adTemplate.adInfoList != null && !adTemplate.adInfoList.isEmpty()
                && adTemplate.adInfoList.get(0) != null) {
            return adTemplate.adInfoList.get(0);
        }
        AdInfo adInfo = new AdInfo();
        adInfo.adBaseInfo = new AdInfo.AdBaseInfo();
        return adInfo;
    }

    public static long getCreativeId(@Nullable AdTemplate adTemplate) {
        AdInfo adInfo = getAdInfo(adTemplate);
        return adInfo.adBaseInfo == null ? 0L : adInfo.adBaseInfo.creativeId;
    }

    /** The id the ad is cached under: its creative id. */
    public static long getAdId(@Nullable AdTemplate adTemplate) {
        return getCreativeId(adTemplate);
    }

    public static long getPosId(@Nullable AdTemplate adTemplate) {
        return adTemplate == null ? 0L : adTemplate.posId;
    }

    public static int getEcpm(@Nullable AdTemplate adTemplate) {
        AdInfo adInfo = getAdInfo(adTemplate);
        return adInfo.adBaseInfo == null ? 0 : adInfo.adBaseInfo.ecpm;
    }

    /** Whether the list holds a template of the ad style with the creative. */
    public static boolean containsTemplate(@Nullable List<AdTemplate> templates, long creativeId, int adStyle) {
        if (templates == null) {
            return false;
        }
        for (AdTemplate template : templates) {
            if (template != null && getCreativeId(template) == creativeId && template.adStyle == adStyle) {
                return true;
            }
        }
        return false;
    }

    /** The result's first ad template, or null when it holds none. */
    @Nullable
    public static AdTemplate toAdTemplate(@Nullable AdResultData adResultData) {
        if (adResultData == null || adResultData.getAdTemplateList().isEmpty()) {
            return null;
        }
        return adResultData.getAdTemplateList().get(0);
    }

    /** Whether the template's ad is a landing page the reward screen opens. */
    public static boolean isLandingPage(@Nullable AdTemplate adTemplate) {
        AdInfo adInfo = getAdInfo(adTemplate);
        return adInfo.adRewardInfo != null && AdInfoHelper.isLandingPageEnabled(adInfo);
    }

    /** Whether the template's video is skipped, as the switch given says. */
    public static boolean isTemplateSkipped(@Nullable AdTemplate adTemplate, boolean skipEnabled) {
        return adTemplate != null && skipEnabled;
    }
}
