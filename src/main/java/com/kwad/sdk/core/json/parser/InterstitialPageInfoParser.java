/*
 * Serializes a ShowLimit with three counters (lastTime, showCount and closeCount) into JSON and
 * reads them back. Both directions go through private static helpers after a cast from JsonModel.
 * Each field is handled on its own, so a missing key affects only that field.
 */
package com.kwad.sdk.core.json.parser;

import com.shield.strings.codec.StringDecoder;
import com.kwad.components.ad.interstitial.limit.ShowLimit;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import strings.runtime.text.codec.decoder.ByteStringDecoder;

public final class InterstitialPageInfoParser implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    readFields((ShowLimit) paramJsonModel, paramJSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return writeFields((ShowLimit) paramJsonModel, paramJSONObject);
  }

  private static void readFields(ShowLimit paramShowLimit, JSONObject paramJSONObject)
  {
    if (paramJSONObject == null)
    {
      return;
    }
    // Every field is overwritten on each parse: an absent key sets it to 0, not to its previous
    // value.
    paramShowLimit.lastTime = paramJSONObject.optLong(StringDecoder.decode(new byte[]{}, 0));
    paramShowLimit.showCount = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, 226));
    paramShowLimit.closeCount = paramJSONObject.optInt(ByteStringDecoder.decode(new byte[]{}, 210));
  }

  private static JSONObject writeFields(ShowLimit paramShowLimit, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    if (paramJSONObject == null)
    {
      localJSONObject = new JSONObject();
    }
    // Each field is written only when non-zero; with lastTime 0, showCount 2 and closeCount 0,
    // only the showCount entry is written.
    if (paramShowLimit.lastTime != 0)
    {
      JsonUtils.putValue(localJSONObject, ByteStringDecoder.decode(new byte[]{}, 84), paramShowLimit.lastTime);
    }
    if (paramShowLimit.showCount != 0)
    {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, 61), paramShowLimit.showCount);
    }
    if (paramShowLimit.closeCount != 0)
    {
      JsonUtils.putValue(localJSONObject, ByteStringDecoder.decode(new byte[]{}, 228), paramShowLimit.closeCount);
    }
    return localJSONObject;
  }
}
