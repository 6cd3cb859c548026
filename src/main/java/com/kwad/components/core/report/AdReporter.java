/*
 * Records how long an ad load took. reportDuration stores the duration on the template's
 * loadDataTime, then reports an "ad_load_duration" event. The event body is a small JSON model
 * holding the placement id and the duration. Callers share one instance.
 */
package com.kwad.components.core.report;

import com.kwad.sdk.commercial.ReportManager;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Reports how long an ad took to load; the time is kept on the ad's template too.
 */
public final class AdReporter {
    private static final AdReporter INSTANCE = new AdReporter();

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    public void reportDuration(AdTemplate adTemplate, long durationMs) {
        // Set before the report, so the template keeps the time even if reporting throws.
        adTemplate.loadDataTime = durationMs;
        ReportManager.report("ad_load_duration", new LoadDuration(AdInfoHelper2.getPosId(adTemplate), durationMs));
    }

    private static final class LoadDuration extends BaseJsonModel {
        private final long posId;
        private final long durationMs;

        LoadDuration(long posId, long durationMs) {
            this.posId = posId;
            this.durationMs = durationMs;
        }

        @Override
        public JSONObject toJson() {
            // The body is built by hand; for example, posId 123 and 850 ms give
            // {"posId":123,"durationMs":850}.
            JSONObject json = new JSONObject();
            JsonUtils.putValue(json, "posId", posId);
            JsonUtils.putValue(json, "durationMs", durationMs);
            return json;
        }
    }
}
