/*
 * Maps a CommercialInfo record to and from a JSONObject; the record holds a status, result code,
 * result message, result detail and request type. Parsing fills fields using the optInt and
 * optString defaults of 0 and empty. Serializing skips zero ints and empty strings. Both paths use
 * the same cast-and-delegate pair as the other converters here.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.StringDecoder;
import com.kwad.sdk.commercial.filter.CommercialInfo;
import com.kwad.sdk.core.JsonModel;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class CommercialRequestJsonParser implements com.kwad.sdk.core.JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    parseFromJson((CommercialInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJson((CommercialInfo) jsonModel, jSONObject);
  }

  private static void parseFromJson(CommercialInfo commercialInfo, JSONObject jSONObject) {
    // A null JSON returns early and leaves earlier values in place.
    if (jSONObject == null) {
      return;
    }
    // A missing or non-numeric status or code reads as 0, the same value that toJson treats as
    // absent.
    commercialInfo.status = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, 144));
    commercialInfo.resultCode = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, 28));
    commercialInfo.resultMessage = jSONObject.optString(StringDecoder.decode(new byte[] {  }, 157));
    // Converts the "null" text that optString returns for a JSON null into an empty message.
    if (JSONObject.NULL.toString().equals(commercialInfo.resultMessage)) {
      commercialInfo.resultMessage = "";
    }
    commercialInfo.resultDetail = jSONObject.optString(StringDecoder.decode(new byte[] {  }, 158));
    if (JSONObject.NULL.toString().equals(commercialInfo.resultDetail)) {
      commercialInfo.resultDetail = "";
    }
    commercialInfo.requestType = jSONObject.optInt(StringDecoder.decode(new byte[] {  }, 51));
  }

  private static JSONObject toJson(CommercialInfo commercialInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // A status of 0 writes no key. For example, status 2 is written and status 0 is not.
    if (commercialInfo.status != 0) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {  }, 156), commercialInfo.status);
    }
    if (commercialInfo.resultCode != 0) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {  }, 180), commercialInfo.resultCode);
    }
    String str = commercialInfo.resultMessage;
    // Null and empty messages are both dropped, so the output never holds an empty string for this
    // field.
    if (str != null && !str.equals("")) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {  }, 242), commercialInfo.resultMessage);
    }
    String str2 = commercialInfo.resultDetail;
    if (str2 != null && !str2.equals("")) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {  }, 118), commercialInfo.resultDetail);
    }
    if (commercialInfo.requestType != 0) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, 68), commercialInfo.requestType);
    }
    return jSONObject;
  }
}
