/*
 * Converts AdMatrixInfo.InterstitialCardInfo to and from JSON: two nested models plus a
 * closeAfterClick flag. Reading builds fresh AdInteractionInfo and CycleAggregateInfo objects and
 * lets each parse its own sub-object, while writing hands the nested models to JsonUtils.putModel.
 * Unlike the flat parsers, writeFields adds every field whether or not it holds a default.
 */
package com.kwad.sdk.core.json.parser;

import com.shield.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import strings.runtime.text.codec.decoder.ByteStringDecoder;

public final class InterstitialCardInfoParser implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    readFields((AdMatrixInfo.InterstitialCardInfo) paramJsonModel, paramJSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return writeFields((AdMatrixInfo.InterstitialCardInfo) paramJsonModel, paramJSONObject);
  }

  private static void readFields(AdMatrixInfo.InterstitialCardInfo paramInterstitialCardInfo, JSONObject paramJSONObject)
  {
    if (paramJSONObject == null)
    {
      return;
    }
    // Both nested objects are replaced on every parse, even when their sub-object is absent;
    // optJSONObject then passes null to their parseJson.
    paramInterstitialCardInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
    paramInterstitialCardInfo.interactionInfo.parseJson(paramJSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 84)));
    paramInterstitialCardInfo.cycleAggregateInfo = new AdMatrixInfo.CycleAggregateInfo();
    paramInterstitialCardInfo.cycleAggregateInfo.parseJson(paramJSONObject.optJSONObject(ByteStringDecoder.decode(new byte[]{}, 96)));
    // The fallback comes from Boolean(String), which is true only when the decoded text equals
    // "true" ignoring case. It applies when the key is missing or its value is not boolean-like.
    paramInterstitialCardInfo.closeAfterClick = paramJSONObject.optBoolean(ByteStringDecoder.decode(new byte[]{}, 232), new Boolean(ByteStringDecoder.decode(new byte[]{}, 41)).booleanValue());
  }

  private static JSONObject writeFields(AdMatrixInfo.InterstitialCardInfo paramInterstitialCardInfo, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    if (paramJSONObject == null)
    {
      localJSONObject = new JSONObject();
    }
    JsonUtils.putModel(localJSONObject, StringDecoder.decode(new byte[]{}, 242), paramInterstitialCardInfo.interactionInfo);
    JsonUtils.putModel(localJSONObject, StringDecoder.decode(new byte[]{}, 120), paramInterstitialCardInfo.cycleAggregateInfo);
    // closeAfterClick is written even when false, unlike the flag parsers that omit false values.
    JsonUtils.putValue(localJSONObject, ByteStringDecoder.decode(new byte[]{}, 64), paramInterstitialCardInfo.closeAfterClick);
    return localJSONObject;
  }
}
