/*
 * Maps a WebViewLoadMsg, made of the strings url, interval, failReason and costTime plus an int
 * state, between the model and a JSONObject. parseJson and toJson cast the generic JsonModel and
 * call static helpers. Parsing overwrites each field from its key, and building writes only the
 * fields that are set.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.stringguard.runtime.core.StringDecoder;
import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class WebViewLoadMsgParser
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    parseFields((WebViewLoadMsg) paramJsonModel, paramJSONObject);
  }
  
  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return buildJson((WebViewLoadMsg) paramJsonModel, paramJSONObject);
  }
  
  private static void parseFields(WebViewLoadMsg paramWebViewLoadMsg, JSONObject paramJSONObject)
  {
    // With a null source the method returns at once, and the message keeps its earlier values.
    if (paramJSONObject == null) {
      return;
    }
    paramWebViewLoadMsg.url = paramJSONObject.optString(StringDecoder.decode(new byte[0], 220));
    // Each string field gets this step: a JSON null or the text "null" is stored as "".
    if (JSONObject.NULL.toString().equals(paramWebViewLoadMsg.url)) {
      paramWebViewLoadMsg.url = "";
    }
    // state becomes 0 when its key is missing or not numeric.
    paramWebViewLoadMsg.state = paramJSONObject.optInt(StringDecoder.decode(new byte[0], 4));
    // interval and costTime are read as strings, not numbers, so a JSON value of 120 is stored as
    // the text "120".
    paramWebViewLoadMsg.interval = paramJSONObject.optString(StringDecoder.decode(new byte[0], 151));
    if (JSONObject.NULL.toString().equals(paramWebViewLoadMsg.interval)) {
      paramWebViewLoadMsg.interval = "";
    }
    paramWebViewLoadMsg.failReason = paramJSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 197));
    if (JSONObject.NULL.toString().equals(paramWebViewLoadMsg.failReason)) {
      paramWebViewLoadMsg.failReason = "";
    }
    paramWebViewLoadMsg.costTime = paramJSONObject.optString(StringDecoder.decode(new byte[0], 40));
    if (JSONObject.NULL.toString().equals(paramWebViewLoadMsg.costTime)) {
      paramWebViewLoadMsg.costTime = "";
    }
  }
  
  private static JSONObject buildJson(WebViewLoadMsg paramWebViewLoadMsg, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    // When no target is given, a fresh object is made; otherwise the caller's object is filled in
    // place.
    if (paramJSONObject == null) {
      localJSONObject = new JSONObject();
    }
    if ((paramWebViewLoadMsg.url != null) && (!paramWebViewLoadMsg.url.equals(""))) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 233), paramWebViewLoadMsg.url);
    }
    // A state of 0 is treated as unset and not written.
    if (paramWebViewLoadMsg.state != 0) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[0], 25), paramWebViewLoadMsg.state);
    }
    // interval and costTime go out as strings, so a value read as "120" is written back as "120",
    // not 120.
    if ((paramWebViewLoadMsg.interval != null) && (!paramWebViewLoadMsg.interval.equals(""))) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[0], 46), paramWebViewLoadMsg.interval);
    }
    if ((paramWebViewLoadMsg.failReason != null) && (!paramWebViewLoadMsg.failReason.equals(""))) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 177), paramWebViewLoadMsg.failReason);
    }
    if ((paramWebViewLoadMsg.costTime != null) && (!paramWebViewLoadMsg.costTime.equals(""))) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 101), paramWebViewLoadMsg.costTime);
    }
    // Returns the caller's object when one was supplied, otherwise the new one.
    return localJSONObject;
  }
}
