package com.kwad.sdk.core.response.cache;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * The ad's top-floor card template.
 */
public final class HttpUtil {
    private HttpUtil() {
    }

    /** The template of the reward screen's top-floor Tachikoma card, or null when the ad names none. */
    @Nullable
    public static String getTkTemplateId(AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        if (adInfo.adMatrixInfo == null || adInfo.adMatrixInfo.adDataV2 == null
                || adInfo.adMatrixInfo.adDataV2.topFloorTKInfo == null) {
            return null;
        }
        return adInfo.adMatrixInfo.adDataV2.topFloorTKInfo.templateId;
    }
}
