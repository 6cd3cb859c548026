/*
 * Converts an AdInfo.AdAggregateInfo model to and from an org.json JSONObject for the
 * JsonConverter interface. The public parseJson and toJson cast the generic JsonModel to
 * AdInfo.AdAggregateInfo and hand off to private static helpers with the same roles. Parsing fills
 * three fields from the decoded keys, and serializing writes back only the fields that hold a
 * non-default value.
 */
package com.kwad.sdk.core.json.parser;

import guard.runtime.text.codec.impl.TextDecoder;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdAggregateInfoJsonParser implements JsonConverter {

  private static void parseFromJson(
      AdInfo.AdAggregateInfo adAggregateInfo, JSONObject jsonObject) {
    // A null source returns at once and leaves every field of the model unchanged, so earlier
    // values survive.
    if (jsonObject == null) {
      return;
    }

    // optInt yields 0 when the key is absent or not numeric, which is the same value toJson treats
    // as unset.
    adAggregateInfo.aggregateAdType =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, 39));
    adAggregateInfo.upperTab =
        jsonObject.optString(TextDecoder.decode(new byte[]{}, 215));
    // optString turns a JSON null into the text "null", and comparing with
    // JSONObject.NULL.toString() maps it back to empty; for example a null value ends as upperTab
    // = "".
    if (JSONObject.NULL.toString().equals(adAggregateInfo.upperTab)) {
      adAggregateInfo.upperTab = "";
    }
    adAggregateInfo.hotTagUrl =
        jsonObject.optString(TextDecoder.decode(new byte[]{}, 43));
    if (JSONObject.NULL.toString().equals(adAggregateInfo.hotTagUrl)) {
      adAggregateInfo.hotTagUrl = "";
    }
  }

  private static JSONObject toJson(AdInfo.AdAggregateInfo adAggregateInfo, JSONObject jsonObject) {
    // The caller's object is filled in place and returned, and only a null argument gets a fresh
    // JSONObject.
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }

    // Zero and empty strings are skipped, so a field parsed from a missing key writes back as a
    // missing key.
    if (adAggregateInfo.aggregateAdType != 0) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 109),
          adAggregateInfo.aggregateAdType);
    }
    if (adAggregateInfo.upperTab != null && !adAggregateInfo.upperTab.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 188), adAggregateInfo.upperTab);
    }
    if (adAggregateInfo.hotTagUrl != null && !adAggregateInfo.hotTagUrl.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 175), adAggregateInfo.hotTagUrl);
    }
    return jsonObject;
  }

  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    parseFromJson((AdInfo.AdAggregateInfo) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel,
                                 JSONObject jsonObject) {
    return toJson((AdInfo.AdAggregateInfo) jsonModel, jsonObject);
  }
}
