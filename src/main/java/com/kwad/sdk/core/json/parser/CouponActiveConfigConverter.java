/*
 * Copies a coupon-activity configuration between a JSON object and a
 * SdkConfigData.CouponActiveConfig in both directions. The two JsonConverter entry points cast the
 * generic model and hand it to a private reader or writer. Reading fills the scalar fields with
 * org.json opt defaults and builds fresh TemplateConfig and ActivityInfo objects, each of which
 * parses its own sub-object. Writing leaves out zero and empty scalars but always passes the three
 * nested models to JsonUtils.putModel. Every key is a string produced at run time by one of two
 * decoder calls.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.runtime.strings.codec.StringDecoder;
import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CouponActiveConfigConverter implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    // The cast throws ClassCastException when a model of any other type is passed in, so a
    // converter must be paired only with this model class.
    fillConfig((SdkConfigData.CouponActiveConfig) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeConfig((SdkConfigData.CouponActiveConfig) jsonModel, jSONObject);
  }

  /**
   * A null source leaves the model untouched. Otherwise every field is overwritten: a missing key
   * yields 0 for the int fields and "" for the string fields.
   */
  private static void fillConfig(SdkConfigData.CouponActiveConfig couponActiveConfig, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    couponActiveConfig.popUpShowTimeSeconds = jSONObject.optInt(Base64DecoderKt.decodeString(new byte[]{}, 57));
    couponActiveConfig.title = jSONObject.optString(Base64DecoderKt.decodeString(new byte[]{}, 212));
    // optString returns the text "null" for a JSON null value, so this check maps it to the empty
    // string. A payload whose literal string is "null" is cleared the same way.
    if (JSONObject.NULL.toString().equals(couponActiveConfig.title)) {
      couponActiveConfig.title = "";
    }
    couponActiveConfig.secondTitle = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 0));
    if (JSONObject.NULL.toString().equals(couponActiveConfig.secondTitle)) {
      couponActiveConfig.secondTitle = "";
    }
    couponActiveConfig.bottomTitle = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 144));
    if (JSONObject.NULL.toString().equals(couponActiveConfig.bottomTitle)) {
      couponActiveConfig.bottomTitle = "";
    }
    couponActiveConfig.videoThreshold = jSONObject.optInt(Base64DecoderKt.decodeString(new byte[]{}, 12));
    couponActiveConfig.videoSeconds = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 48));
    // The nested configs are replaced by new instances on every parse. parseJson receives null
    // when the key is absent or its value is not a JSON object.
    couponActiveConfig.couponOpenConfig = new TemplateConfig();
    couponActiveConfig.couponOpenConfig.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 145)));
    couponActiveConfig.couponInfoConfig = new TemplateConfig();
    couponActiveConfig.couponInfoConfig.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 250)));
    couponActiveConfig.activityInfo = new ActivityInfo();
    couponActiveConfig.activityInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeString(new byte[]{}, 151)));
  }

  /**
   * A null target creates a new JSONObject. Otherwise keys are added to the caller's object, and
   * that same object is returned.
   */
  private static JSONObject writeConfig(SdkConfigData.CouponActiveConfig couponActiveConfig, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // Fields equal to their parse default are skipped. For example, popUpShowTimeSeconds 0 adds no
    // key, and reading that output back gives 0 again.
    if (couponActiveConfig.popUpShowTimeSeconds != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 82), couponActiveConfig.popUpShowTimeSeconds);
    }
    // Both null and "" count as absent. A title that was parsed from a JSON null became "", so it
    // is dropped here.
    if (!(couponActiveConfig.title == null || couponActiveConfig.title.equals(""))) {
      JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeString(new byte[]{}, 230), couponActiveConfig.title);
    }
    if (!(couponActiveConfig.secondTitle == null || couponActiveConfig.secondTitle.equals(""))) {
      JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeString(new byte[]{}, 208), couponActiveConfig.secondTitle);
    }
    if (!(couponActiveConfig.bottomTitle == null || couponActiveConfig.bottomTitle.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 85), couponActiveConfig.bottomTitle);
    }
    if (couponActiveConfig.videoThreshold != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 244), couponActiveConfig.videoThreshold);
    }
    if (couponActiveConfig.videoSeconds != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 149), couponActiveConfig.videoSeconds);
    }
    // The nested models are passed with no null check, so whether a null model adds a key is
    // decided inside JsonUtils.putModel.
    JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeString(new byte[]{}, 65), couponActiveConfig.couponOpenConfig);
    JsonUtils.putModel(jSONObject, StringDecoder.decodeString(new byte[]{}, 164), couponActiveConfig.couponInfoConfig);
    JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeString(new byte[]{}, 164), couponActiveConfig.activityInfo);
    return jSONObject;
  }
}
