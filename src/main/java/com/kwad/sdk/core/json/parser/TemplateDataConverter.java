/*
 * Converts an AdMatrixInfo.TemplateData made of two long timing fields and a string payload.
 * Parsing reads all three with opt defaults. Building writes only the fields that are non-zero or
 * non-empty.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * AdMatrixInfo.TemplateData JSON 转换器
 */
public final class TemplateDataConverter implements JsonConverter {

  @Override
  public final void parseJson(JsonModel model, JSONObject in) {
    parseTemplateData((AdMatrixInfo.TemplateData) model, in);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject in) {
    return buildTemplateData((AdMatrixInfo.TemplateData) model, in);
  }

  private static void parseTemplateData(final AdMatrixInfo.TemplateData data, final JSONObject json) {
    if (json == null) {
      return;
    }
    // optLong returns 0 for a missing key, which is the same zero that buildTemplateData treats as
    // absent.
    data.templateShowTime = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 77));
    data.templateDelayTime = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143));
    data.data = json.optString(StringDecoder.decode(new byte[]{}, 202));
    // A JSON null makes optString return the text "null". Replacing it with "" keeps that text out
    // of data and means the build step will skip the field.
    if (JSONObject.NULL.toString().equals(data.data)) {
      data.data = "";
    }
  }

  private static JSONObject buildTemplateData(final AdMatrixInfo.TemplateData data, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    if (data.templateShowTime != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 4), data.templateShowTime);
    }
    if (data.templateDelayTime != 0) {
      JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 105), data.templateDelayTime);
    }
    // The null check comes first, so equals is never called on a null string.
    if (data.data != null && !data.data.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 204), data.data);
    }
    return json;
  }
}
