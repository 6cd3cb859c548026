/*
 * Copies the two string fields of an ExtraInfo, the primary and secondary value, between the model
 * and a JSONObject. It uses the same cast-and-delegate converter shape as the neighbouring
 * parsers.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.matrix.config.ExtraInfo;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class ExtraInfoJsonParser implements com.kwad.sdk.core.JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    parseFromJson((ExtraInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJson((ExtraInfo) jsonModel, jSONObject);
  }

  private static void parseFromJson(ExtraInfo extraInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    extraInfo.primaryValue = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, 178));
    // A JSON null comes back from optString as the text "null". It is stored as "" so callers see
    // one empty form.
    if (JSONObject.NULL.toString().equals(extraInfo.primaryValue)) {
      extraInfo.primaryValue = "";
    }
    extraInfo.secondaryValue = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, 97));
    if (JSONObject.NULL.toString().equals(extraInfo.secondaryValue)) {
      extraInfo.secondaryValue = "";
    }
  }

  private static JSONObject toJson(ExtraInfo extraInfo, JSONObject jSONObject) {
    // When no target object is given, a new one is made and returned.
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    String str = extraInfo.primaryValue;
    // Only non-empty values are written. If both values are null or "", no key is added and the
    // result may be an empty object.
    if (str != null && !str.equals("")) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, (int) 139), extraInfo.primaryValue);
    }
    String str2 = extraInfo.secondaryValue;
    if (str2 != null && !str2.equals("")) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {  }, 96), extraInfo.secondaryValue);
    }
    return jSONObject;
  }
}
