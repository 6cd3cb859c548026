/*
 * Converts AdGlobalConfigInfo to and from JSON. parseJson reads a page type and a boolean flag
 * directly and hands three nested objects to fresh sub-model instances. toJson writes the same
 * values back, either into a passed object or into a new one. Both methods cast the JsonModel
 * argument to AdGlobalConfigInfo.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.codec.text.strings.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class GlobalConfigJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseGlobalConfig((AdGlobalConfigInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildGlobalConfigJson((AdGlobalConfigInfo) jsonModel, jSONObject);
    }

    private static void parseGlobalConfig(AdGlobalConfigInfo adGlobalConfigInfo, JSONObject jSONObject) {
        // A null object returns before any sub-model is created, so the existing nested fields
        // stay as they were.
        if (jSONObject == null) {
            return;
        }
        adGlobalConfigInfo.neoPageType = jSONObject.optInt(Base64DecoderKt.decode(new byte[]{}, 202));
        // Each nested model is replaced with a new instance before parsing, so values from an
        // earlier parse never carry over. optJSONObject yields null for a missing or non-object
        // key, and that null goes straight to the sub-model's parseJson.
        adGlobalConfigInfo.neoScanAggregationSceneInfo = new AdGlobalConfigInfo.NeoScanAggregationSceneInfo();
        adGlobalConfigInfo.neoScanAggregationSceneInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decode(new byte[]{}, 60)));
        adGlobalConfigInfo.cycleAggregationInfo = new AdGlobalConfigInfo.CycleAggregationInfo();
        adGlobalConfigInfo.cycleAggregationInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decode(new byte[]{}, 9)));
        adGlobalConfigInfo.uaidEnable = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 33));
        adGlobalConfigInfo.adVideoPreCacheConfig = new AdVideoPreCacheConfig();
        adGlobalConfigInfo.adVideoPreCacheConfig.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 246)));
    }

    private static JSONObject buildGlobalConfigJson(AdGlobalConfigInfo adGlobalConfigInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Page type 0 and a false flag are omitted, so they read back as the optInt and optBoolean
        // defaults, 0 and false.
        if (adGlobalConfigInfo.neoPageType != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decode(new byte[]{}, 218), adGlobalConfigInfo.neoPageType);
        }
        // The nested models are passed to putModel without a null check here; after parseJson with
        // a non-null object they are never null.
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 116), adGlobalConfigInfo.neoScanAggregationSceneInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decode(new byte[]{}, 85), adGlobalConfigInfo.cycleAggregationInfo);
        if (adGlobalConfigInfo.uaidEnable) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 34), adGlobalConfigInfo.uaidEnable);
        }
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decode(new byte[]{}, 62), adGlobalConfigInfo.adVideoPreCacheConfig);
        return jSONObject;
    }
}
