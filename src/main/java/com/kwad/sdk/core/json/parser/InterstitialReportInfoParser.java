/*
 * Reads and writes a ShowFrequency from the interstitial frequency package as JSON, holding a
 * lastTime long and an int showCount. parseJson and toJson cast the model and call the private
 * helpers. The logic matches the ShowRecord converter: optLong and optInt supply defaults on read,
 * and zero values are skipped on write.
 */
package com.kwad.sdk.core.json.parser;

import com.shield.strings.codec.StringDecoder;
import com.kwad.components.ad.interstitial.frequency.ShowFrequency;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import strings.runtime.text.codec.decoder.ByteStringDecoder;

public final class InterstitialReportInfoParser implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    readFields((ShowFrequency) paramJsonModel, paramJSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return writeFields((ShowFrequency) paramJsonModel, paramJSONObject);
  }

  private static void readFields(ShowFrequency paramShowFrequency, JSONObject paramJSONObject)
  {
    // A null object leaves both fields unchanged, while a non-null one resets any missing field to
    // 0.
    if (paramJSONObject == null)
    {
      return;
    }
    paramShowFrequency.lastTime = paramJSONObject.optLong(StringDecoder.decode(new byte[]{}, 20));
    paramShowFrequency.showCount = paramJSONObject.optInt(ByteStringDecoder.decode(new byte[]{}, 194));
  }

  private static JSONObject writeFields(ShowFrequency paramShowFrequency, JSONObject paramJSONObject)
  {
    // The caller's object is reused when given, so its existing entries survive, and that same
    // object is returned.
    JSONObject localJSONObject = paramJSONObject;
    if (paramJSONObject == null)
    {
      localJSONObject = new JSONObject();
    }
    if (paramShowFrequency.lastTime != 0)
    {
      JsonUtils.putValue(localJSONObject, ByteStringDecoder.decode(new byte[]{}, 89), paramShowFrequency.lastTime);
    }
    // A showCount of 0 is not written; with lastTime 1 and showCount 0, only the lastTime entry is
    // written.
    if (paramShowFrequency.showCount != 0)
    {
      JsonUtils.putValue(localJSONObject, ByteStringDecoder.decode(new byte[]{}, 254), paramShowFrequency.showCount);
    }
    return localJSONObject;
  }
}
