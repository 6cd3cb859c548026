/*
 * Converts InterstitialRealTimeInfo to and from JSON: renderType and monitorIndex as longs and
 * materialUrl as a string. Reading normalizes the string so that both a missing key and a JSON
 * null end up as an empty string. Writing treats an empty string and null alike by leaving the
 * entry out, and zero numbers are left out too.
 */
package com.kwad.sdk.core.json.parser;

import com.shield.strings.codec.StringDecoder;
import com.kwad.components.ad.interstitial.report.realtime.model.InterstitialRealTimeInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class InterstitialRealTimeInfoParser implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    readFields((InterstitialRealTimeInfo) paramJsonModel, paramJSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return writeFields((InterstitialRealTimeInfo) paramJsonModel, paramJSONObject);
  }

  private static void readFields(InterstitialRealTimeInfo paramInterstitialRealTimeInfo, JSONObject paramJSONObject)
  {
    if (paramJSONObject == null)
    {
      return;
    }
    // Both numeric fields default to 0 when the key is missing or its value is not numeric.
    paramInterstitialRealTimeInfo.renderType = paramJSONObject.optLong(StringDecoder.decode(new byte[]{}, 5));
    paramInterstitialRealTimeInfo.monitorIndex = paramJSONObject.optLong(StringDecoder.decode(new byte[]{}, 163));
    // optString returns an empty string for a missing key, so with the check below materialUrl is
    // never null after parsing a non-null object. A URL that is literally the text null is blanked
    // as well.
    paramInterstitialRealTimeInfo.materialUrl = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, 66));
    // a JSON null comes back from optString as the text "null"; store it as empty
    if (org.json.JSONObject.NULL.toString().equals(paramInterstitialRealTimeInfo.materialUrl))
    {
      paramInterstitialRealTimeInfo.materialUrl = "";
    }
  }

  private static JSONObject writeFields(InterstitialRealTimeInfo paramInterstitialRealTimeInfo, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    if (paramJSONObject == null)
    {
      localJSONObject = new JSONObject();
    }
    // Zero means unset here: with renderType 0 and monitorIndex 5, only monitorIndex is written.
    if (paramInterstitialRealTimeInfo.renderType != 0)
    {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, 28), paramInterstitialRealTimeInfo.renderType);
    }
    if (paramInterstitialRealTimeInfo.monitorIndex != 0)
    {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, 252), paramInterstitialRealTimeInfo.monitorIndex);
    }
    // The null test comes first so equals is never called on null. An empty URL is skipped, which
    // matches the empty value readFields stores for a missing or null entry.
    if ((paramInterstitialRealTimeInfo.materialUrl != null) && (!paramInterstitialRealTimeInfo.materialUrl.equals("")))
    {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, 183), paramInterstitialRealTimeInfo.materialUrl);
    }
    return localJSONObject;
  }
}
