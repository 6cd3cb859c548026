/*
 * Maps the three integer fields of AdInfo.CutRuleInfo to and from a JSON object. Missing values
 * read as 0, and zeros are not written.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CutRuleInfoConverter implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    fillCutRule((AdInfo.CutRuleInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeCutRule((AdInfo.CutRuleInfo) jsonModel, jSONObject);
  }

  /**
   * A null source leaves the fields unchanged. Otherwise optInt gives 0 for a missing key and
   * coerces numeric strings, so "12" reads as 12.
   */
  private static void fillCutRule(AdInfo.CutRuleInfo cutRuleInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    cutRuleInfo.picHeight = jSONObject.optInt(Base64DecoderKt.decodeString(new byte[]{}, 254));
    cutRuleInfo.viewTopMargin = jSONObject.optInt(Base64DecoderKt.decodeString(new byte[]{}, 125));
    cutRuleInfo.safeAreaHeight = jSONObject.optInt(Base64DecoderKt.decodeString(new byte[]{}, 6));
  }

  /**
   * A null target creates a new object. Otherwise keys are added to the one passed in, and that
   * object is returned.
   */
  private static JSONObject writeCutRule(AdInfo.CutRuleInfo cutRuleInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // Each zero field is skipped. For example, picHeight 0 with viewTopMargin 8 writes only the
    // margin key.
    if (cutRuleInfo.picHeight != 0) {
      JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeString(new byte[]{}, 237), cutRuleInfo.picHeight);
    }
    if (cutRuleInfo.viewTopMargin != 0) {
      JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeString(new byte[]{}, 49), cutRuleInfo.viewTopMargin);
    }
    if (cutRuleInfo.safeAreaHeight != 0) {
      JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeString(new byte[]{}, 36), cutRuleInfo.safeAreaHeight);
    }
    return jSONObject;
  }
}
