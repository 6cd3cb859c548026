package com.kwad.components.ad.reward.report;

import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.data.LogBuilder;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

/**
 * Reports an action on the reward screen: its name and value, the builder's log and the page's extra data.
 */
public final class ReportHelper {
    private ReportHelper() {
    }

    public static void report(AdTemplate adTemplate, String actionName, String actionValue, LogBuilder logBuilder,
                              JSONObject extData) {
        LogBuilder builder = logBuilder == null ? new LogBuilder() : logBuilder;
        AdLogReporter.report(adTemplate, builder.setActionName(actionName).setActionValue(actionValue), extData);
    }
}
