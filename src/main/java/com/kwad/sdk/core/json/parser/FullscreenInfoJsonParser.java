/*
 * Maps the two numeric fields of a FullscreenInfo, a long start time and an int show count, to and
 * from a JSONObject for the JsonConverter interface. The public methods cast to FullscreenInfo and
 * delegate to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import guard.runtime.text.codec.impl.TextDecoder;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.components.ad.fullscreen.model.FullscreenInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class FullscreenInfoJsonParser implements JsonConverter {

  private static void parseFromJson(
      FullscreenInfo fullscreenInfo, JSONObject jsonObject) {
    if (jsonObject == null) {
      return;
    }

    // optLong and optInt return 0 for an absent or non-numeric key, so an empty object parses as
    // startTime 0 and showCount 0.
    fullscreenInfo.startTime =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, 243));
    fullscreenInfo.showCount =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, 253));
  }

  private static JSONObject toJson(FullscreenInfo fullscreenInfo, JSONObject jsonObject) {
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }

    // Zero counts as unset and is left out; for example showCount 0 writes no key, and parsing
    // that output gives 0 again.
    if (fullscreenInfo.startTime != 0) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 65), fullscreenInfo.startTime);
    }
    if (fullscreenInfo.showCount != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 25), fullscreenInfo.showCount);
    }

    return jsonObject;
  }

  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    parseFromJson((FullscreenInfo) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel,
                                 JSONObject jsonObject) {
    return toJson((FullscreenInfo) jsonModel,
        jsonObject);
  }
}
