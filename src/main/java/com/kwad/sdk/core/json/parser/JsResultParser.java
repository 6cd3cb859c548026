/*
 * Converts a JsAdTemplateHandler.JsResult2 to and from a JSONObject for the JsonConverter
 * interface. parseJson fills status and errorMsg from the object, and toJson writes them back,
 * leaving out any field that still holds its default.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.string.guard.codec.StringDecoder;
import com.kwad.components.core.webview.jshandler.JsAdTemplateHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsResultParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    // The cast throws ClassCastException if a model of another type is passed, so this converter
    // must only be paired with JsResult2.
    parseResult((JsAdTemplateHandler.JsResult2) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return buildResult((JsAdTemplateHandler.JsResult2) jsonModel, jsonObject);
  }

  private static void parseResult(JsAdTemplateHandler.JsResult2 result, JSONObject in) {
    if (in == null) {
      return;
    }

    result.status = in.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38));

    result.errorMsg = in.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85));
    // For a JSON null, optString yields the text "null", so that text is mapped to the empty
    // string; a missing key already gives "".
    if (JSONObject.NULL.toString().equals(result.errorMsg)) {
      result.errorMsg = "";
    }
  }

  private static JSONObject buildResult(JsAdTemplateHandler.JsResult2 result, JSONObject out) {
    if (out == null) {
      out = new JSONObject();
    }

    // A status of 0 is omitted, and parseResult reads a missing key back as 0 through optInt, so
    // the default survives a round trip as an absent key.
    if (result.status != 0) {
      JsonUtils.putValue(out, StringDecoder.decode(new byte[]{}, 72), result.status);
    }

    if (result.errorMsg != null && !result.errorMsg.equals("")) {
      JsonUtils.putValue(out, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219), result.errorMsg);
    }

    return out;
  }
}
