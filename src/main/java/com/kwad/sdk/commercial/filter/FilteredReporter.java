/*
 * Sends ad commercial reports built from CommercialInfo or AdInfoBuilder through ReportManager,
 * most of them after a keyword filter. Event methods set a status (1, 2 and 4 plain, 3 urgent
 * detail) with position and material id, then reportIfAllowed checks the info's content against
 * keywords from the app config JSON and drops any match before a report is built. reportAdInfo
 * skips the filter and always uses sample rate 1.0. The parsed config sits in a static field
 * shared across calls and is replaced whenever the config service returns non-empty JSON. Each
 * public method catches any Throwable and passes it to ServiceProvider.reportSdkCaughtException.
 */
package com.kwad.sdk.commercial.filter;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.protect.string.codec.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.ReportBuilder;
import com.kwad.sdk.commercial.ReportConverter;
import com.kwad.sdk.commercial.ReportManager;
import com.kwad.sdk.commercial.adinfo.AdInfoBuilder;
import com.kwad.sdk.core.JsonCreator;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.utils.JsonUtils;

import java.util.List;

public final class FilteredReporter {
    /**
     * Last parsed filter config, shared by all callers; null until the config service first
     * returns non-empty JSON.
     */
    private static FilterConfig cachedConfig;

    /**
     * Status 3, sent as urgent at rate 1.0 unless blocked; sceneCode is stored as the sub code and
     * timeoutMs as the extra value.
     */
    public static void reportDetail(
            AdTemplate adTemplate, int position, String adMaterialId, String sceneTag, int sceneCode,
            String host, int timeoutMs) {
        try {
            reportIfAllowed(adTemplate, true, CommercialInfo.create()
                    .setStatus(3).setPosition(position).setMaterialId(adMaterialId)
                    .setSceneTag(sceneTag).setSubCode(sceneCode).setHost(host).setExtraValue(timeoutMs)
                    .setAdTemplate(adTemplate));
        } catch (Throwable tr) {
            ServiceProvider.reportSdkCaughtException(tr);
        }
    }

    public static void reportAdEventFour(
            AdTemplate adTemplate, int position, String adMaterialId) {
        try {
            report(adTemplate, CommercialInfo.create()
                    .setStatus(4).setPosition(position)
                    .setMaterialId(adMaterialId).setAdTemplate(adTemplate));
        } catch (Throwable tr) {
            ServiceProvider.reportSdkCaughtException(tr);
        }
    }

    /**
     * The counts are stored crosswise: sampledCount goes to the sub code and totalCount to the
     * extra value.
     */
    public static void reportCounts(
            AdTemplate adTemplate, int position, String adMaterialId,
            int sampledCount, int totalCount) {
        try {
            report(adTemplate, CommercialInfo.create()
                    .setStatus(2).setPosition(position)
                    .setMaterialId(adMaterialId)
                    .setExtraValue(totalCount).setSubCode(sampledCount)
                    .setAdTemplate(adTemplate));
        } catch (Throwable tr) {
            ServiceProvider.reportSdkCaughtException(tr);
        }
    }

    /**
     * Does not pass through isBlocked, and uses its own category, tags and an AdInfoBuilder
     * message, so every call is reported at rate 1.0.
     */
    public static void reportAdInfo(
            AdTemplate adTemplate, String value, String extra, String cardUrl,
            String backUrl) {
        try {
            ReportManager.report(ReportBuilder.create()
                    .setCategory(StringDecoder.decode(new byte[]{}, 25))
                    .setSampleRate(1.0)
                    .setBusinessType(ReportConverter.fromTemplate(adTemplate))
                    .setTags(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48),
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180))
                    .setMessage(AdInfoBuilder.create()
                            .setValue(value).setExtra(extra)
                            .setCardUrl(cardUrl).setBackUrl(backUrl)
                            .setAdTemplate(adTemplate)));
        } catch (Throwable tr) {
            ServiceProvider.reportSdkCaughtException(tr);
        }
    }

    public static void reportAdEventOne(
            AdTemplate adTemplate, int position, String adMaterialId) {
        try {
            report(adTemplate, CommercialInfo.create()
                    .setStatus(1).setPosition(position)
                    .setMaterialId(adMaterialId).setAdTemplate(adTemplate));
        } catch (Throwable tr) {
            ServiceProvider.reportSdkCaughtException(tr);
        }
    }

    private static void report(AdTemplate adTemplate, CommercialInfo info) {
        reportIfAllowed(adTemplate, false, info);
    }

    /**
     * The urgent flag picks both category and sample rate: true gives 1.0, false gives 0.001, so a
     * plain event is sampled a thousand times less often than a detail report.
     */
    private static void reportIfAllowed(
            AdTemplate adTemplate, boolean urgent, CommercialInfo info) {
        // The filter runs before any builder work, so a blocked report is simply returned from
        // with nothing sent.
        if (isBlocked(info.content)) return;
        ReportManager.report(ReportBuilder.create()
                .setCategory(urgent
                        ? Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 64)
                        : StringDecoder.decode(new byte[]{}, 114))
                .setSampleRate(urgent ? 1.0 : 0.001)
                .setBusinessType(ReportConverter.fromTemplate(adTemplate))
                .setTags(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96),
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57))
                .setMessage(info));
    }

    // A report is dropped when its content contains one of the configured keywords.
    private static boolean isBlocked(String value) {
        // Null or empty content is never blocked, and in that case the config is not even loaded.
        if (TextUtils.isEmpty(value)) return false;
        FilterConfig config = loadConfig();
        // With no config or no keyword list, nothing is filtered.
        if (config == null || config.keywords == null) return false;
        for (String keyword : config.keywords) {
            // Empty keywords are skipped because contains("") is true for every string and would
            // block every report.
            if (TextUtils.isEmpty(keyword)) continue;
            // Example: with keywords ["", "abc"] and content "xabcx", the empty entry is skipped
            // and "abc" matches, so the report is blocked at the first match.
            if (value.contains(keyword)) return true;
        }
        return false;
    }

    // Keeps the last parsed config when the service provides none.
    private static FilterConfig loadConfig() {
        // Runs on every check of non-empty content, so the JSON is fetched and parsed again each
        // time.
        String json = ServiceProvider.get(AppConfigService.class).getConfigJson();
        if (!TextUtils.isEmpty(json)) {
            cachedConfig = JsonUtils.parse(json, new JsonCreator<FilterConfig>() {
                @Override
                public final FilterConfig createModel() {
                    return new FilterConfig();
                }
            });
        }
        return cachedConfig;
    }

    /**
     * JSON model filled by JsonUtils.parse; keywords is the only field read by the filter.
     */
    @KsJson
    public static class FilterConfig extends BaseJsonModel {
        public List<String> keywords;
    }
}
