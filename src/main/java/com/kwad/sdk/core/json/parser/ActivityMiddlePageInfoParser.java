/*
 * Converts an AdMatrixInfo.ActivityMiddlePageInfo to and from JSON, carrying its single
 * showHeaderBar flag. Both JsonConverter methods cast the generic model and hand it to private
 * static helpers, so passing any other JsonModel type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import strings.runtime.text.codec.decoder.ByteStringDecoder;

public final class ActivityMiddlePageInfoParser implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    readFields((AdMatrixInfo.ActivityMiddlePageInfo) paramJsonModel, paramJSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return writeFields((AdMatrixInfo.ActivityMiddlePageInfo) paramJsonModel, paramJSONObject);
  }

  private static void readFields(AdMatrixInfo.ActivityMiddlePageInfo paramActivityMiddlePageInfo, JSONObject paramJSONObject)
  {
    if (paramJSONObject == null)
    {
      return;
    }
    // optBoolean yields false when the key is absent or not boolean-like, so a missing flag clears
    // showHeaderBar rather than keeping its earlier value.
    paramActivityMiddlePageInfo.showHeaderBar = paramJSONObject.optBoolean(ByteStringDecoder.decode(new byte[]{}, 206));
  }

  private static JSONObject writeFields(AdMatrixInfo.ActivityMiddlePageInfo paramActivityMiddlePageInfo, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    // The caller's object is written into when given, so entries already in it are kept; otherwise
    // a fresh object is created and returned.
    if (paramJSONObject == null)
    {
      localJSONObject = new JSONObject();
    }
    // Only true is written; false is left out, and optBoolean returns false for an absent key
    // anyway.
    if (paramActivityMiddlePageInfo.showHeaderBar)
    {
      JsonUtils.putValue(localJSONObject, ByteStringDecoder.decode(new byte[]{}, 204), paramActivityMiddlePageInfo.showHeaderBar);
    }
    return localJSONObject;
  }
}
