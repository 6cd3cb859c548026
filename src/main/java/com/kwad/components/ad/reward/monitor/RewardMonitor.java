package com.kwad.components.ad.reward.monitor;

import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.sdk.commercial.ReportBuilder;
import com.kwad.sdk.commercial.ReportManager;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;
import com.kwai.adclient.kscommerciallogger.model.LogType;

/**
 * The reward screen's monitoring reports.
 */
public final class RewardMonitor {
    private RewardMonitor() {
    }

    /** A Tachikoma card of the ad did not render: the ad and the reason go to the commercial log. */
    public static void reportTkRenderFailed(AdTemplate adTemplate, TKRenderFailReason reason) {
        RewardMonitorInfo info = new RewardMonitorInfo();
        info.creativeId = AdInfoHelper2.getCreativeId(adTemplate);
        info.posId = adTemplate == null ? 0 : adTemplate.posId;
        info.interceptReason = String.valueOf(reason);
        ReportManager.report(ReportBuilder.create().setBusinessType(BusinessType.OTHER).setLogType(LogType.DEFAULT)
                .setMessage(info));
    }
}
