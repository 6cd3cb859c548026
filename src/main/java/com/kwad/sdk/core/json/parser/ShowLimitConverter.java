/*
 * Converts the two int fields of a CloseResult, closeType and closeResult, between the model and a
 * JSONObject through the JsonConverter parse and build methods.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.components.ad.insert.js.handler.AutoCloseCountdown.CloseResult;

import org.json.JSONObject;

/**
 * CloseResult JSON 转换器
 */
public final class ShowLimitConverter implements JsonConverter {

  @Override
  public final void parseJson(JsonModel model, JSONObject in) {
    parseShowLimit((CloseResult) model, in);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject in) {
    return buildShowLimit((CloseResult) model, in);
  }

  private static void parseShowLimit(final CloseResult closeResult, final JSONObject json) {
    if (json == null) {
      return;
    }
    // Absent or non-numeric values read as 0 through optInt, and the build side treats 0 as unset.
    closeResult.closeType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175));
    closeResult.closeResult = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147));
  }

  private static JSONObject buildShowLimit(final CloseResult closeResult, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // Zero values are skipped. A CloseResult with both fields 0 therefore produces an empty new
    // object, or leaves a passed-in object unchanged.
    if (closeResult.closeType != 0) {
      JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187), closeResult.closeType);
    }
    if (closeResult.closeResult != 0) {
      JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70), closeResult.closeResult);
    }
    return json;
  }
}
