package com.kwad.sdk.core.adlog;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.ReportBuilder;
import com.kwad.sdk.commercial.ReportConverter;
import com.kwad.sdk.commercial.ReportManager;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.response.model.AdTemplate;

public class AdLogReporter {

    @KsJson
    public static class ResultInfo extends BaseJsonModel {
        public int code;
        public String msg;
    }

    /** Reports that the page's extra reward was verified for the ad. */
    public static void reportExtraRewardVerified(AdTemplate adTemplate, boolean neoPage) {
        ReportManager.report(ReportBuilder.create().setBusinessType(ReportConverter.fromTemplate(adTemplate)).setMessage(adTemplate));
    }
}
