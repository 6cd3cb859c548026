/*
 * Converts a WebViewCommercialMsg, which holds five strings, two nested JSON objects and a double,
 * to and from JSON. parseJson copies each key into the model, and toJson writes the fields into
 * the caller's object or a new one; both cast the generic JsonModel first. On output, null or
 * empty strings and a zero rate are skipped, while both nested objects are always passed to
 * JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.stringguard.runtime.core.StringDecoder;
import com.kwad.sdk.commercial.model.WebViewCommercialMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class WebViewCommercialMsgParser
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    parseFields((WebViewCommercialMsg) paramJsonModel, paramJSONObject);
  }
  
  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return buildJson((WebViewCommercialMsg) paramJsonModel, paramJSONObject);
  }
  
  private static void parseFields(WebViewCommercialMsg paramWebViewCommercialMsg, JSONObject paramJSONObject)
  {
    // A null source returns at once and leaves every field unchanged.
    if (paramJSONObject == null) {
      return;
    }
    paramWebViewCommercialMsg.category = paramJSONObject.optString(StringDecoder.decode(new byte[0], 158));
    // As for each string field here, a JSON null or the literal text "null" is stored as "".
    if (JSONObject.NULL.toString().equals(paramWebViewCommercialMsg.category)) {
      paramWebViewCommercialMsg.category = "";
    }
    paramWebViewCommercialMsg.tag = paramJSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 77));
    if (JSONObject.NULL.toString().equals(paramWebViewCommercialMsg.tag)) {
      paramWebViewCommercialMsg.tag = "";
    }
    paramWebViewCommercialMsg.primaryKey = paramJSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 247));
    if (JSONObject.NULL.toString().equals(paramWebViewCommercialMsg.primaryKey)) {
      paramWebViewCommercialMsg.primaryKey = "";
    }
    // optJSONObject returns null when the key is missing or holds something other than an object,
    // so msg and extraParam can be null after parsing.
    paramWebViewCommercialMsg.msg = paramJSONObject.optJSONObject(StringDecoder.decode(new byte[0], 99));
    paramWebViewCommercialMsg.extraParam = paramJSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[0], 236));
    paramWebViewCommercialMsg.eventId = paramJSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 81));
    if (JSONObject.NULL.toString().equals(paramWebViewCommercialMsg.eventId)) {
      paramWebViewCommercialMsg.eventId = "";
    }
    // optDouble returns NaN, not 0, for a missing or non-numeric key, so rate is NaN in that case.
    paramWebViewCommercialMsg.rate = paramJSONObject.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[0], 0));
    paramWebViewCommercialMsg.suffixRatio = paramJSONObject.optString(StringDecoder.decode(new byte[0], 179));
    if (JSONObject.NULL.toString().equals(paramWebViewCommercialMsg.suffixRatio)) {
      paramWebViewCommercialMsg.suffixRatio = "";
    }
  }
  
  private static JSONObject buildJson(WebViewCommercialMsg paramWebViewCommercialMsg, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    // A null target gets a new JSONObject, which is the one returned.
    if (paramJSONObject == null) {
      localJSONObject = new JSONObject();
    }
    // Null or empty strings, for example a category of "", add no key.
    if ((paramWebViewCommercialMsg.category != null) && (!paramWebViewCommercialMsg.category.equals(""))) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 146), paramWebViewCommercialMsg.category);
    }
    if ((paramWebViewCommercialMsg.tag != null) && (!paramWebViewCommercialMsg.tag.equals(""))) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[0], 213), paramWebViewCommercialMsg.tag);
    }
    if ((paramWebViewCommercialMsg.primaryKey != null) && (!paramWebViewCommercialMsg.primaryKey.equals(""))) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[0], 6), paramWebViewCommercialMsg.primaryKey);
    }
    // Unlike the strings, msg and extraParam go to putValue with no null or empty check.
    com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 152), paramWebViewCommercialMsg.msg);
    com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[0], 195), paramWebViewCommercialMsg.extraParam);
    if ((paramWebViewCommercialMsg.eventId != null) && (!paramWebViewCommercialMsg.eventId.equals(""))) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 198), paramWebViewCommercialMsg.eventId);
    }
    // Only exactly 0.0 is skipped. NaN compares unequal to 0.0, so a rate left as NaN by
    // parseFields reaches putValue.
    if (paramWebViewCommercialMsg.rate != 0.0D) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 18), paramWebViewCommercialMsg.rate);
    }
    if ((paramWebViewCommercialMsg.suffixRatio != null) && (!paramWebViewCommercialMsg.suffixRatio.equals(""))) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 115), paramWebViewCommercialMsg.suffixRatio);
    }
    // The same object passed in is returned when it was non-null.
    return localJSONObject;
  }
}
