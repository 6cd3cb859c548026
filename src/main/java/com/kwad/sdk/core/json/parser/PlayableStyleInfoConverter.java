/*
 * Reads and writes the playableOrientation int of an AdInfo.PlayableStyleInfo through a JSONObject
 * under a decoded key. A missing or non-numeric value parses as 0, and 0 is not written back, so
 * an unset orientation never appears in the output.
 */
package com.kwad.sdk.core.json.parser;

import com.codec.text.internal.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PlayableStyleInfoConverter
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject json)
  {
    AdInfo.PlayableStyleInfo info = (AdInfo.PlayableStyleInfo) jsonModel;
    if (json == null)
      return;
    info.playableOrientation = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 11));
  }
  
  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject json)
  {
    AdInfo.PlayableStyleInfo info = (AdInfo.PlayableStyleInfo) jsonModel;
    // result is the given object when that is non-null, so the caller sees the added key in its
    // own object.
    JSONObject result = json;
    if (json == null)
      result = new JSONObject();
    byte[] encoded = new byte[0];
    if (info.playableOrientation != 0)
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(encoded, 49), info.playableOrientation);
    return result;
  }
}
