/*
 * Reads and writes the two fields of a WebCloseStatus, a boolean interactSuccess and an int
 * closeType, between the model and a JSONObject. parseJson and toJson cast the generic model and
 * delegate to static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.stringguard.runtime.core.StringDecoder;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class WebCloseStatusParser
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    parseFields((WebCloseStatus) paramJsonModel, paramJSONObject);
  }
  
  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return buildJson((WebCloseStatus) paramJsonModel, paramJSONObject);
  }
  
  private static void parseFields(WebCloseStatus paramWebCloseStatus, JSONObject paramJSONObject)
  {
    // A null source leaves both fields as they were.
    if (paramJSONObject == null) {
      return;
    }
    // optBoolean gives false and optInt gives 0 when their key is missing or holds an unusable
    // value.
    paramWebCloseStatus.interactSuccess = paramJSONObject.optBoolean(StringDecoder.decode(new byte[0], 59));
    paramWebCloseStatus.closeType = paramJSONObject.optInt(StringDecoder.decode(new byte[0], 244));
  }
  
  private static JSONObject buildJson(WebCloseStatus paramWebCloseStatus, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    if (paramJSONObject == null) {
      // Without a target a new object is made; otherwise the caller's object is filled in place.
      localJSONObject = new JSONObject();
    }
    // Only true and nonzero values are written, so a status of false with closeType 0 adds no keys
    // at all.
    if (paramWebCloseStatus.interactSuccess) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 159), paramWebCloseStatus.interactSuccess);
    }
    if (paramWebCloseStatus.closeType != 0) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 231), paramWebCloseStatus.closeType);
    }
    return localJSONObject;
  }
}
