/*
 * Translates an AdInfo.AdMaterialInfo.MaterialFeature between the model and an org.json
 * JSONObject; the feature holds media details such as URLs, a photo id, video size and duration,
 * like and comment counts, a source and a rule id. The JsonConverter methods cast the incoming
 * JsonModel to MaterialFeature and call private static helpers. parseFromJson reads every field
 * with optInt, optLong or optString and clears the string "null" to empty after each text read.
 * toJson walks the fields in the same order and writes only those that are non-zero or non-empty,
 * so a value left out on write comes back as 0 or "" on read.
 */
package com.kwad.sdk.core.json.parser;

import guard.runtime.text.codec.impl.TextDecoder;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class MaterialFeatureJsonParser implements JsonConverter {

  private static void parseFromJson(
      AdInfo.AdMaterialInfo.MaterialFeature materialFeature, JSONObject jsonObject) {
    // A null object leaves the feature untouched rather than zeroing it.
    if (jsonObject == null) {
      return;
    }

    // optInt falls back to 0 for a missing or non-numeric value.
    materialFeature.featureType =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, 84));
    materialFeature.materialUrl =
        jsonObject.optString(TextDecoder.decode(new byte[]{}, 132));
    // optString returns a JSON null as the text "null", and this check turns it into "", so
    // materialUrl never holds the literal "null".
    if (JSONObject.NULL.toString().equals(materialFeature.materialUrl)) {
      materialFeature.materialUrl = "";
    }
    // photoId, likeCount and commentCount use optLong, which keeps values above the int range; the
    // other numbers use optInt.
    materialFeature.photoId =
        jsonObject.optLong(TextDecoder.decode(new byte[]{}, 34));
    // Each later string field repeats the read-then-clear pattern for the same reason.
    materialFeature.coverUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 26));
    if (JSONObject.NULL.toString().equals(materialFeature.coverUrl)) {
      materialFeature.coverUrl = "";
    }
    materialFeature.videoDuration =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, 198));
    materialFeature.firstFrame =
        jsonObject.optString(TextDecoder.decode(new byte[]{}, 101));
    if (JSONObject.NULL.toString().equals(materialFeature.firstFrame)) {
      materialFeature.firstFrame = "";
    }
    materialFeature.blurBackgroundUrl =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, 139));
    if (JSONObject.NULL.toString().equals(materialFeature.blurBackgroundUrl)) {
      materialFeature.blurBackgroundUrl = "";
    }
    materialFeature.webpCoverUrl =
        jsonObject.optString(TextDecoder.decode(new byte[]{}, 180));
    if (JSONObject.NULL.toString().equals(materialFeature.webpCoverUrl)) {
      materialFeature.webpCoverUrl = "";
    }
    // Width and height both default to 0 when they are missing.
    materialFeature.videoWidth =
        jsonObject.optInt(TextDecoder.decode(new byte[]{}, 34));
    materialFeature.videoHeight =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, 223));
    materialFeature.likeCount =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, 7));
    materialFeature.commentCount =
        jsonObject.optLong(TextDecoder.decode(new byte[]{}, 181));
    materialFeature.source =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, 240));
    // ruleId is kept as a string even when the JSON value is numeric, because optString converts
    // it to text.
    materialFeature.ruleId = jsonObject.optString(TextDecoder.decode(new byte[]{}, 48));
    if (JSONObject.NULL.toString().equals(materialFeature.ruleId)) {
      materialFeature.ruleId = "";
    }
  }

  private static JSONObject toJson(AdInfo.AdMaterialInfo.MaterialFeature materialFeature, JSONObject jsonObject) {
    // Fields are added to the caller's object, which is returned, and null input starts an empty
    // one.
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }

    // Numeric fields are checked against 0, so a real zero such as featureType 0 cannot be told
    // apart from absent and is not written.
    if (materialFeature.featureType != 0) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 16), materialFeature.featureType);
    }
    // String fields need both checks: the null check guards equals, and the "" check matches what
    // parsing stores for missing or JSON-null values.
    if (materialFeature.materialUrl != null && !materialFeature.materialUrl.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 157), materialFeature.materialUrl);
    }
    // A long compared with 0 works the same way, so photoId 0 is skipped while 12345 is written.
    if (materialFeature.photoId != 0) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 100), materialFeature.photoId);
    }
    if (materialFeature.coverUrl != null && !materialFeature.coverUrl.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 129), materialFeature.coverUrl);
    }
    if (materialFeature.videoDuration != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 237), materialFeature.videoDuration);
    }
    if (materialFeature.firstFrame != null && !materialFeature.firstFrame.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 187), materialFeature.firstFrame);
    }
    if (materialFeature.blurBackgroundUrl != null && !materialFeature.blurBackgroundUrl.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 228),
          materialFeature.blurBackgroundUrl);
    }
    if (materialFeature.webpCoverUrl != null && !materialFeature.webpCoverUrl.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 241),
          materialFeature.webpCoverUrl);
    }
    if (materialFeature.videoWidth != 0) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 20), materialFeature.videoWidth);
    }
    if (materialFeature.videoHeight != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 60),
          materialFeature.videoHeight);
    }
    if (materialFeature.likeCount != 0) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 196), materialFeature.likeCount);
    }
    if (materialFeature.commentCount != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 60),
          materialFeature.commentCount);
    }
    if (materialFeature.source != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 79), materialFeature.source);
    }
    if (materialFeature.ruleId != null && !materialFeature.ruleId.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 114), materialFeature.ruleId);
    }
    return jsonObject;
  }

  @Override
  public final void parseJson(JsonModel jsonModel,
                                  JSONObject jsonObject) {
    // Any other JsonModel type makes this cast throw ClassCastException.
    parseFromJson((AdInfo.AdMaterialInfo.MaterialFeature) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel,
                                 JSONObject jsonObject) {
    return toJson((AdInfo.AdMaterialInfo.MaterialFeature) jsonModel, jsonObject);
  }
}
