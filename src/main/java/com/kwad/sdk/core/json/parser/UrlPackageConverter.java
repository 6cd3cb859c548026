/*
 * Converts the int page and string identity of a URLPackage between the model and a JSONObject
 * through the JsonConverter parse and build methods.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * URLPackage JSON 转换器
 */
public final class UrlPackageConverter implements JsonConverter {

  @Override
  public final void parseJson(JsonModel model, JSONObject in) {
    parseUrlPackage((URLPackage) model, in);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject in) {
    return buildUrlPackage((URLPackage) model, in);
  }

  private static void parseUrlPackage(final URLPackage uRLPackage, final JSONObject json) {
    if (json == null) {
      return;
    }
    // A missing page reads as 0 through optInt, and a missing identity reads as "" through
    // optString.
    uRLPackage.page = json.optInt(StringDecoder.decode(new byte[]{}, 83));
    uRLPackage.identity = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 194));
    // A JSON null identity arrives as the text "null" and is replaced with "" so it is not kept as
    // a literal.
    if (JSONObject.NULL.toString().equals(uRLPackage.identity)) {
      uRLPackage.identity = "";
    }
  }

  private static JSONObject buildUrlPackage(final URLPackage uRLPackage, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // A page of 0 and a null or empty identity are both omitted, so the output can be an empty
    // object.
    if (uRLPackage.page != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 17), uRLPackage.page);
    }
    if (uRLPackage.identity != null &&
        !uRLPackage.identity.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 192), uRLPackage.identity);
    }
    return json;
  }
}
