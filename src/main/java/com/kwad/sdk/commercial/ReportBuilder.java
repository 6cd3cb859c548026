/*
 * Collects a report's fields through chained setters and turns them into a JSONObject.
 * ReportManager.report compares a random draw with sampleRate before logging that JSON.
 */
package com.kwad.sdk.commercial;

import com.kwad.sdk.core.JsonModel;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;
import com.kwai.adclient.kscommerciallogger.model.LogType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One commercial report: its category, sample rate, business type, tags and message, handed to
 * {@link ReportManager#report(ReportBuilder)}.
 */
public final class ReportBuilder {
    public String category;
    /**
     * Defaults to 1.0, which keeps every report because Random.nextDouble is always below 1.0. A
     * rate of 0 drops every report.
     */
    public double sampleRate = 1.0;
    /**
     * toJson writes neither this value nor the sample rate; only category, business, logType, tags
     * and message go into the JSON.
     */
    public double threshold;
    public BusinessType businessType = BusinessType.OTHER;
    public LogType logType = LogType.DEFAULT;
    public String primaryTag;
    public String secondaryTag;
    public JsonModel message;

    public static ReportBuilder create() {
        return new ReportBuilder();
    }

    public ReportBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public ReportBuilder setSampleRate(double sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public ReportBuilder setThreshold(double threshold) {
        this.threshold = threshold;
        return this;
    }

    public ReportBuilder setBusinessType(BusinessType businessType) {
        this.businessType = businessType;
        return this;
    }

    public ReportBuilder setLogType(LogType logType) {
        this.logType = logType;
        return this;
    }

    public ReportBuilder setTags(String primaryTag, String secondaryTag) {
        this.primaryTag = primaryTag;
        this.secondaryTag = secondaryTag;
        return this;
    }

    public ReportBuilder setMessage(JsonModel message) {
        this.message = message;
        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("category", category);
            // A null business type or log type puts a null value, and JSONObject.put with null
            // removes the key, so that field is left out.
            json.put("business", businessType == null ? null : businessType.value);
            json.put("logType", logType == null ? null : logType.name());
            // Both tags are joined into one string, and an unset tag appears as the word null; for
            // example, primaryTag "ad" with no secondary tag gives "ad/null".
            json.put("tags", primaryTag + "/" + secondaryTag);
            json.put("message", message == null ? null : message.toJson());
        } catch (JSONException ignored) {
        }
        return json;
    }
}
