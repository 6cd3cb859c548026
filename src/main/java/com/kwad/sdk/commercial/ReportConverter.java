/*
 * Maps an ad to a report business type by building a BusinessType from the decimal string of its
 * ad style.
 */
package com.kwad.sdk.commercial;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;

/**
 * The report's business type of an ad: named after its ad style.
 */
public final class ReportConverter {
    private ReportConverter() {
    }

    public static BusinessType fromAdStyle(int adStyle) {
        return new BusinessType(String.valueOf(adStyle));
    }

    public static BusinessType fromTemplate(AdTemplate adTemplate) {
        if (adTemplate == null) {
            return BusinessType.OTHER;
        }
        // The scene's ad style is used when the template has a scene, otherwise the template's own
        // style; for example, style 2 gives a type built from "2".
        return fromAdStyle(adTemplate.mAdScene != null ? adTemplate.mAdScene.adStyle : adTemplate.adStyle);
    }

    public static int toErrorCode(int errorCode) {
        return errorCode;
    }
}
