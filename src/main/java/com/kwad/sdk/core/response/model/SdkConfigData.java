/*
 * Config answer model. After the base parse it keeps the whole JSON object and passes it to
 * ConfigRegistry, and getAppConfigData later lets callers pick a JSON object out of the kept
 * answer. The class itself carries no @KsJson mark, but its two nested classes do.
 */
package com.kwad.sdk.core.response.model;

import androidx.annotation.Nullable;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.apppackage.AdSceneGroup;
import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.config.ConfigRegistry;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.function.Function4;

import org.json.JSONObject;

import java.util.List;

public class SdkConfigData extends BaseJsonModel {
    /**
     * Defaults to 200 when nothing overwrites it.
     */
    public int goodIdcThresholdMs = 200;
    public List<AdSceneGroup> h5PreloadConfigs;
    private JSONObject appConfigData;

    /** Every config item takes its value from the response; the response is kept for the modules that read it. */
    @Override
    public void afterParseJson(@Nullable JSONObject json) {
        super.afterParseJson(json);
        // On null nothing is kept, and any earlier data stays.
        if (json == null) {
            return;
        }
        // The object itself is kept, not a copy.
        appConfigData = json;
        ConfigRegistry.applyJson(json);
    }

    /** The part of the response the function picks, or the fallback when there is none. */
    public JSONObject getAppConfigData(JSONObject fallback, Function4 picker) {
        if (appConfigData == null) {
            return fallback;
        }
        Object picked = picker.apply(appConfigData);
        // Any pick that isn't a JSONObject, null included, gives the fallback; a picker that
        // returns a string, for example, yields the fallback.
        return picked instanceof JSONObject ? (JSONObject) picked : fallback;
    }

    @KsJson
    public static class CouponActiveConfig extends BaseJsonModel {
        public int popUpShowTimeSeconds;
        public String title;
        public String secondTitle;
        public String bottomTitle;
        public int videoThreshold;
        public int videoSeconds;
        public TemplateConfig couponOpenConfig;
        public TemplateConfig couponInfoConfig;
        public ActivityInfo activityInfo;
    }

    @KsJson
    public static class TemplateConfigMap extends BaseJsonModel {
        public TemplateConfig couponOpenConfig;
        public TemplateConfig couponInfoConfig;
    }
}
