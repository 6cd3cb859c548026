/*
 * Turns a skip of a splash ad into one report: it fills a SplashMonitorInfo from the template's
 * creative and position ids plus the current time, then hands it to ReportManager under the
 * business type ReportConverter derives from the same template.
 */
package com.kwad.components.ad.splashscreen.monitor;

import com.kwad.sdk.commercial.ReportBuilder;
import com.kwad.sdk.commercial.ReportConverter;
import com.kwad.sdk.commercial.ReportManager;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Reports what happens to a splash ad on screen.
 */
public final class SplashMonitor {
    private static final SplashMonitor INSTANCE = new SplashMonitor();

    private SplashMonitor() {
    }

    public static SplashMonitor getInstance() {
        return INSTANCE;
    }

    /** The user skipped the splash ad. */
    public void recordSkipClick(AdTemplate adTemplate) {
        SplashMonitorInfo info = new SplashMonitorInfo();
        info.creativeId = AdInfoHelper2.getCreativeId(adTemplate);
        info.posId = AdInfoHelper2.getPosId(adTemplate);
        // Wall-clock milliseconds taken at the moment recordSkipClick runs, so it marks when the
        // skip ended the showing.
        info.showEndTime = System.currentTimeMillis();
        ReportManager.report(ReportBuilder.create().setBusinessType(ReportConverter.fromTemplate(adTemplate)).setMessage(info));
    }
}
