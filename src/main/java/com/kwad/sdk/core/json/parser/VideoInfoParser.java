/*
 * Maps the two text fields of a VideoPlayInfo, infoText and extraText, between the model and a
 * JSONObject. parseJson fills the model from the object, and toJson writes the non-empty fields
 * back. Each goes through a private static helper after casting the generic JsonModel, so a model
 * of any other type fails the cast.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.stringguard.runtime.core.StringDecoder;
import com.kwad.components.core.video.model.VideoPlayInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class VideoInfoParser
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    parseFields((VideoPlayInfo) paramJsonModel, paramJSONObject);
  }
  
  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return buildJson((VideoPlayInfo) paramJsonModel, paramJSONObject);
  }
  
  private static void parseFields(VideoPlayInfo paramVideoPlayInfo, JSONObject paramJSONObject)
  {
    // With no source object the method returns at once, and both fields keep their earlier values.
    if (paramJSONObject == null) {
      return;
    }
    paramVideoPlayInfo.infoText = paramJSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 16));
    // A JSON null or the literal text "null" becomes "", matching the "" that optString gives for
    // an absent key.
    if (JSONObject.NULL.toString().equals(paramVideoPlayInfo.infoText)) {
      paramVideoPlayInfo.infoText = "";
    }
    paramVideoPlayInfo.extraText = paramJSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 11));
    if (JSONObject.NULL.toString().equals(paramVideoPlayInfo.extraText)) {
      paramVideoPlayInfo.extraText = "";
    }
  }
  
  private static JSONObject buildJson(VideoPlayInfo paramVideoPlayInfo, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    // A null target gets a fresh JSONObject. A non-null target is filled in place, and that same
    // reference is returned.
    if (paramJSONObject == null) {
      localJSONObject = new JSONObject();
    }
    // Each field is written only when it is non-empty: infoText "" adds nothing, while extraText
    // "x" adds one entry.
    if ((paramVideoPlayInfo.infoText != null) && (!paramVideoPlayInfo.infoText.equals(""))) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 29), paramVideoPlayInfo.infoText);
    }
    if ((paramVideoPlayInfo.extraText != null) && (!paramVideoPlayInfo.extraText.equals(""))) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[0], 105), paramVideoPlayInfo.extraText);
    }
    return localJSONObject;
  }
}
