/*
 * Converts a WarmUpReportMessage, made of two ints, one long and four strings, to and from JSON.
 * parseJson copies each key into the model, and toJson writes the fields into the caller's object
 * or a new one. Both cast the generic JsonModel before calling a static helper. On output, zero
 * numbers and null or empty strings are left out, except downloadStatus, which is always written.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.stringguard.runtime.core.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.resourceCache.model.WarmUpReportMessage;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class WarmUpReportParser
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    parseFields((WarmUpReportMessage) paramJsonModel, paramJSONObject);
  }
  
  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return buildJson((WarmUpReportMessage) paramJsonModel, paramJSONObject);
  }
  
  private static void parseFields(WarmUpReportMessage paramWarmUpReportMessage, JSONObject paramJSONObject)
  {
    // A null source leaves every field of the message unchanged.
    if (paramJSONObject == null) {
      return;
    }
    // Unlike the other numbers, downloadStatus does not fall back to 0 when its key is absent or
    // not numeric. It falls back to an int parsed from the string returned by decodeAndDecrypt,
    // and new Integer throws NumberFormatException if that string is not a whole number.
    paramWarmUpReportMessage.downloadStatus = paramJSONObject.optInt(StringDecoder.decode(new byte[0], 102), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[0], 196)).intValue());
    // resourceType becomes 0 when its key is missing or not numeric.
    paramWarmUpReportMessage.resourceType = paramJSONObject.optInt(StringDecoder.decode(new byte[0], 188));
    paramWarmUpReportMessage.resourceKey = paramJSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 199));
    // This normalisation is repeated for all four string fields: a JSON null or the text "null" is
    // stored as "".
    if (JSONObject.NULL.toString().equals(paramWarmUpReportMessage.resourceKey)) {
      paramWarmUpReportMessage.resourceKey = "";
    }
    paramWarmUpReportMessage.url = paramJSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 29));
    if (JSONObject.NULL.toString().equals(paramWarmUpReportMessage.url)) {
      paramWarmUpReportMessage.url = "";
    }
    paramWarmUpReportMessage.localItems = paramJSONObject.optString(StringDecoder.decode(new byte[0], 147));
    if (JSONObject.NULL.toString().equals(paramWarmUpReportMessage.localItems)) {
      paramWarmUpReportMessage.localItems = "";
    }
    paramWarmUpReportMessage.configItems = paramJSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 70));
    if (JSONObject.NULL.toString().equals(paramWarmUpReportMessage.configItems)) {
      paramWarmUpReportMessage.configItems = "";
    }
    // freeDisk is read as a long, so values beyond the int range keep their full size, and a
    // missing key gives 0L.
    paramWarmUpReportMessage.freeDisk = paramJSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[0], 159));
  }
  
  private static JSONObject buildJson(WarmUpReportMessage paramWarmUpReportMessage, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    if (paramJSONObject == null) {
      localJSONObject = new JSONObject();
    }
    // downloadStatus is written with no check, so a status of 0 still appears in the output.
    com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 121), paramWarmUpReportMessage.downloadStatus);
    // A resourceType of 0 counts as unset and is skipped: 3 is written, 0 is not.
    if (paramWarmUpReportMessage.resourceType != 0) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 0), paramWarmUpReportMessage.resourceType);
    }
    // Each string field below is written only when it is non-null and non-empty.
    if ((paramWarmUpReportMessage.resourceKey != null) && (!paramWarmUpReportMessage.resourceKey.equals(""))) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[0], 211), paramWarmUpReportMessage.resourceKey);
    }
    if ((paramWarmUpReportMessage.url != null) && (!paramWarmUpReportMessage.url.equals(""))) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[0], 6), paramWarmUpReportMessage.url);
    }
    if ((paramWarmUpReportMessage.localItems != null) && (!paramWarmUpReportMessage.localItems.equals(""))) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[0], 43), paramWarmUpReportMessage.localItems);
    }
    if ((paramWarmUpReportMessage.configItems != null) && (!paramWarmUpReportMessage.configItems.equals(""))) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 225), paramWarmUpReportMessage.configItems);
    }
    // A freeDisk of 0L is omitted; a reader calling optLong on the absent key still gets 0.
    if (paramWarmUpReportMessage.freeDisk != 0L) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[0], 150), paramWarmUpReportMessage.freeDisk);
    }
    // Returns the caller's object when one was given, otherwise the newly created one.
    return localJSONObject;
  }
}
