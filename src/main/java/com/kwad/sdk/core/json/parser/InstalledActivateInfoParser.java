/*
 * Maps AdMatrixInfo.InstalledActivateInfo to and from JSON: a cardSwitch flag and a showTime long.
 * parseJson and toJson cast the model and delegate to readFields and writeFields, which fill
 * defaults on read and skip default values on write.
 */
package com.kwad.sdk.core.json.parser;

import com.shield.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import strings.runtime.text.codec.decoder.ByteStringDecoder;

public final class InstalledActivateInfoParser implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    readFields((AdMatrixInfo.InstalledActivateInfo) paramJsonModel, paramJSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return writeFields((AdMatrixInfo.InstalledActivateInfo) paramJsonModel, paramJSONObject);
  }

  private static void readFields(AdMatrixInfo.InstalledActivateInfo paramInstalledActivateInfo, JSONObject paramJSONObject)
  {
    // A null source returns at once, leaving both fields as they were.
    if (paramJSONObject == null)
    {
      return;
    }
    paramInstalledActivateInfo.cardSwitch = paramJSONObject.optBoolean(ByteStringDecoder.decode(new byte[]{}, 2));
    // optLong returns 0 when the key is missing or its value is not numeric, and coerces numeric
    // text, so a string "15" becomes 15.
    paramInstalledActivateInfo.showTime = paramJSONObject.optLong(StringDecoder.decode(new byte[]{}, 232));
  }

  private static JSONObject writeFields(AdMatrixInfo.InstalledActivateInfo paramInstalledActivateInfo, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    if (paramJSONObject == null)
    {
      localJSONObject = new JSONObject();
    }
    // Defaults are skipped: false and 0 are not written, so a model with cardSwitch false and
    // showTime 0 leaves the target object unchanged, or returns an empty one.
    if (paramInstalledActivateInfo.cardSwitch)
    {
      JsonUtils.putValue(localJSONObject, ByteStringDecoder.decode(new byte[]{}, 189), paramInstalledActivateInfo.cardSwitch);
    }
    if (paramInstalledActivateInfo.showTime != 0)
    {
      JsonUtils.putValue(localJSONObject, ByteStringDecoder.decode(new byte[]{}, 5), paramInstalledActivateInfo.showTime);
    }
    return localJSONObject;
  }
}
