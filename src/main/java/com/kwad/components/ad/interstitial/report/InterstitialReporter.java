package com.kwad.components.ad.interstitial.report;

import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.data.LogBuilder;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Reports the interstitial's clicks (their scene and action) and how much of it shows.
 */
public final class InterstitialReporter {
    private static final InterstitialReporter INSTANCE = new InterstitialReporter();

    private InterstitialReporter() {
    }

    public static InterstitialReporter getInstance() {
        return INSTANCE;
    }

    public void report(AdTemplate adTemplate, int clickScene, int actionType) {
        AdLogReporter.report(adTemplate, new LogBuilder().setClickScene(clickScene).setActionType(actionType), null);
    }

    /** The percent of the interstitial on screen. */
    public void report(AdTemplate adTemplate, int visiblePercent) {
        AdLogReporter.report(adTemplate, new LogBuilder().setRatio(visiblePercent / 100.0d), null);
    }
}
