/*
 * Stores and restores a ShowRecord from the interstitial limit package as JSON: a lastTime long
 * and a showCount int. The converter methods cast and delegate. Reading leaves the record
 * untouched for a null object, and writing creates an object when none is given.
 */
package com.kwad.sdk.core.json.parser;

import com.shield.strings.codec.StringDecoder;
import com.kwad.components.ad.interstitial.limit.ShowRecord;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import strings.runtime.text.codec.decoder.ByteStringDecoder;

public final class InterstitialLoadInfoParser implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    readFields((ShowRecord) paramJsonModel, paramJSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return writeFields((ShowRecord) paramJsonModel, paramJSONObject);
  }

  private static void readFields(ShowRecord paramShowRecord, JSONObject paramJSONObject)
  {
    if (paramJSONObject == null)
    {
      return;
    }
    paramShowRecord.lastTime = paramJSONObject.optLong(ByteStringDecoder.decode(new byte[]{}, 216));
    // optInt returns 0 for a missing key and truncates a fractional number, so 3.7 becomes 3.
    paramShowRecord.showCount = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, 63));
  }

  private static JSONObject writeFields(ShowRecord paramShowRecord, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    if (paramJSONObject == null)
    {
      localJSONObject = new JSONObject();
    }
    // Zero values are omitted, so a fresh record with lastTime 0 and showCount 0 adds nothing to
    // the object.
    if (paramShowRecord.lastTime != 0)
    {
      JsonUtils.putValue(localJSONObject, ByteStringDecoder.decode(new byte[]{}, 139), paramShowRecord.lastTime);
    }
    if (paramShowRecord.showCount != 0)
    {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, 1), paramShowRecord.showCount);
    }
    return localJSONObject;
  }
}
