/*
 * Copies four text fields of an AdInfoBuilder between the model and an org.json JSONObject for the
 * JsonConverter interface. parseJson and toJson cast the JsonModel argument to AdInfoBuilder and
 * delegate to private static overloads. Parsing assigns each field from optString and then
 * rewrites a JSON null to an empty string. Serializing emits a field only when it is neither null
 * nor empty, so empty and absent values read back the same way.
 */
package com.kwad.sdk.core.json.parser;

import guard.runtime.text.codec.impl.TextDecoder;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.commercial.model.AdInfoBuilder;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CommercialInfoJsonParser2 implements JsonConverter {

  private static void parseFromJson(
      AdInfoBuilder adInfoBuilder, JSONObject jsonObject) {
    // Returning early on null keeps whatever the builder already held.
    if (jsonObject == null) {
      return;
    }

    // A missing key gives "" here, while a JSON null gives "null", which the next check clears.
    adInfoBuilder.adTitle = jsonObject.optString(StringDecoder.decode(new byte[]{}, 65));
    if (JSONObject.NULL.toString().equals(adInfoBuilder.adTitle)) {
      adInfoBuilder.adTitle = "";
    }
    adInfoBuilder.adDescription =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, 200));
    if (JSONObject.NULL.toString().equals(adInfoBuilder.adDescription)) {
      adInfoBuilder.adDescription = "";
    }
    adInfoBuilder.appPackage = jsonObject.optString(TextDecoder.decode(new byte[]{}, 98));
    if (JSONObject.NULL.toString().equals(adInfoBuilder.appPackage)) {
      adInfoBuilder.appPackage = "";
    }
    adInfoBuilder.adLabel = jsonObject.optString(StringDecoder.decode(new byte[]{}, 171));
    if (JSONObject.NULL.toString().equals(adInfoBuilder.adLabel)) {
      adInfoBuilder.adLabel = "";
    }
  }

  private static JSONObject toJson(AdInfoBuilder adInfoBuilder, JSONObject jsonObject) {
    // Fields are added to the caller's object, which is returned, and a null argument starts a new
    // one.
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }

    // The null check comes first so equals is never called on a null field.
    if (adInfoBuilder.adTitle != null && !adInfoBuilder.adTitle.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 111), adInfoBuilder.adTitle);
    }
    if (adInfoBuilder.adDescription != null && !adInfoBuilder.adDescription.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 16),
          adInfoBuilder.adDescription);
    }
    if (adInfoBuilder.appPackage != null && !adInfoBuilder.appPackage.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 182), adInfoBuilder.appPackage);
    }
    if (adInfoBuilder.adLabel != null && !adInfoBuilder.adLabel.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 236), adInfoBuilder.adLabel);
    }
    return jsonObject;
  }

  @Override
  public final void parseJson(JsonModel jsonModel,
                                  JSONObject jsonObject) {
    // The cast throws ClassCastException if a different JsonModel subclass arrives.
    parseFromJson((AdInfoBuilder) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel,
                                 JSONObject jsonObject) {
    return toJson((AdInfoBuilder) jsonModel, jsonObject);
  }
}
