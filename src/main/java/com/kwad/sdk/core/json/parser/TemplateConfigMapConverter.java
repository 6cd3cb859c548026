/*
 * Converts a TemplateConfigMap whose two TemplateConfig members are nested JSON objects. Parsing
 * creates each member and lets TemplateConfig parse its own sub-object. Building hands each member
 * to JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * SdkConfigData.TemplateConfigMap JSON 转换器
 */
public final class TemplateConfigMapConverter implements JsonConverter {

  @Override
  public final void parseJson(JsonModel model, JSONObject in) {
    parseConfigMap((SdkConfigData.TemplateConfigMap) model, in);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject in) {
    return buildConfigMap((SdkConfigData.TemplateConfigMap) model, in);
  }

  private static void parseConfigMap(final SdkConfigData.TemplateConfigMap configMap, final JSONObject json) {
    if (json == null) {
      return;
    }
    // Both members are replaced with new instances on every non-null parse, so they are non-null
    // even when the sub-objects are absent. TemplateConfig.parseJson then receives whatever
    // optJSONObject returned, which is null for a missing key.
    configMap.couponOpenConfig = new TemplateConfig();
    configMap.couponOpenConfig.parseJson(
        json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35)));
    configMap.couponInfoConfig = new TemplateConfig();
    configMap.couponInfoConfig.parseJson(
        json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224)));
  }

  private static JSONObject buildConfigMap(final SdkConfigData.TemplateConfigMap configMap, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // Members are passed with no null check here, so how a null member is handled depends on
    // JsonUtils.putJsonModel.
    JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 225), configMap.couponOpenConfig);
    JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 225), configMap.couponInfoConfig);
    return json;
  }
}
