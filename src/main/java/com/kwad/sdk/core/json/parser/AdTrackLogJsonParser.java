/*
 * Converts an AdTrackLog model to and from a JSONObject. The two public converter methods cast the
 * generic model and pass it to private static helpers. parseFromJson copies each field out of the
 * JSON. toJson writes a field back only when it differs from its default of 0 or empty. All keys
 * in this file are built at run time by a decoder call with a numeric second argument rather than
 * written as literals, and no state is kept between calls.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.track.AdTrackLog;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

/**
 * The class has no fields, so one instance can be reused for any number of models.
 */
public final class AdTrackLogJsonParser implements com.kwad.sdk.core.JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    // The cast throws ClassCastException when the model is not an AdTrackLog, so callers must pair
    // this converter with that model type.
    parseFromJson((AdTrackLog) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    // Same cast rule as parseJson. The result is the JSONObject passed in when it is non-null,
    // otherwise a fresh one.
    return toJson((AdTrackLog) jsonModel, jSONObject);
  }

  private static void parseFromJson(AdTrackLog adTrackLog, JSONObject jSONObject) {
    // A null source returns at once and leaves every field of the model as it was, rather than
    // resetting it.
    if (jSONObject == null) {
      return;
    }
    adTrackLog.templateId = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, 202));
    // optString turns a JSON null into the text "null", so that text is mapped back to empty. For
    // example, a null value for this key yields templateId "" and not "null". A real string "null"
    // is cleared too.
    if (JSONObject.NULL.toString().equals(adTrackLog.templateId)) {
      adTrackLog.templateId = "";
    }
    adTrackLog.sceneId = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, 68));
    if (JSONObject.NULL.toString().equals(adTrackLog.sceneId)) {
      adTrackLog.sceneId = "";
    }
    // optInt yields 0 when the key is absent or its value cannot be read as a number, so a missing
    // switch reads as 0.
    adTrackLog.preLandingPageSwitch = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, 171));
    adTrackLog.preLandingPageShowType = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, 180));
    adTrackLog.adLiveSwitch = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, 174));
    adTrackLog.adTkLiveSwitch = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, 48));
    adTrackLog.adLiveComponentReady = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, 232));
    adTrackLog.serverCheckSwitch = jSONObject.optInt(StringDecoder.decode(new byte[] {  }, 181));
    adTrackLog.rewardAdvanceSwitch = jSONObject.optInt(StringDecoder.decode(new byte[] {  }, 152));
    adTrackLog.rewardSkipShowTime = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, 212));
    adTrackLog.isPlugin = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, 19));
    adTrackLog.apiSdkVersion = jSONObject.optString(StringDecoder.decode(new byte[] {  }, 116));
    // Same "null"-to-empty rule as templateId, applied to the version string.
    if (JSONObject.NULL.toString().equals(adTrackLog.apiSdkVersion)) {
      adTrackLog.apiSdkVersion = "";
    }
    adTrackLog.rewardDetailStatusBarHeight = jSONObject.optInt(StringDecoder.decode(new byte[] {  }, (int) '0'));
    adTrackLog.rewardDetailCallPositionY = jSONObject.optInt(StringDecoder.decode(new byte[] {  }, 96));
    adTrackLog.screenOrientation = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, 129));
  }

  private static JSONObject toJson(AdTrackLog adTrackLog, JSONObject jSONObject) {
    // Writing into a caller-supplied object lets several converters fill one JSON. A null argument
    // starts a new one.
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    String str = adTrackLog.templateId;
    // Null and empty strings are left out, so an absent key stands for empty. optString reads an
    // absent key as "" again.
    if (str != null && !str.equals("")) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {  }, 234), adTrackLog.templateId);
    }
    String str2 = adTrackLog.sceneId;
    if (str2 != null && !str2.equals("")) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {  }, 151), adTrackLog.sceneId);
    }
    // Zero ints are skipped. For example, preLandingPageSwitch 0 adds no key, while 1 adds the key
    // with value 1, so readers must treat a missing key as 0.
    if (adTrackLog.preLandingPageSwitch != 0) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {  }, (int) '%'), adTrackLog.preLandingPageSwitch);
    }
    if (adTrackLog.preLandingPageShowType != 0) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {  }, 79), adTrackLog.preLandingPageShowType);
    }
    if (adTrackLog.adLiveSwitch != 0) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {  }, 231), adTrackLog.adLiveSwitch);
    }
    if (adTrackLog.adTkLiveSwitch != 0) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, (int) '6'), adTrackLog.adTkLiveSwitch);
    }
    if (adTrackLog.adLiveComponentReady != 0) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {  }, (int) 'p'), adTrackLog.adLiveComponentReady);
    }
    if (adTrackLog.serverCheckSwitch != 0) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, 227), adTrackLog.serverCheckSwitch);
    }
    if (adTrackLog.rewardAdvanceSwitch != 0) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, (int) 'S'), adTrackLog.rewardAdvanceSwitch);
    }
    if (adTrackLog.rewardSkipShowTime != 0) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {  }, (int) 'Y'), adTrackLog.rewardSkipShowTime);
    }
    if (adTrackLog.isPlugin != 0) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {  }, (int) '1'), adTrackLog.isPlugin);
    }
    String str3 = adTrackLog.apiSdkVersion;
    if (str3 != null && !str3.equals("")) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {  }, 156), adTrackLog.apiSdkVersion);
    }
    if (adTrackLog.rewardDetailStatusBarHeight != 0) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, (int) 228), adTrackLog.rewardDetailStatusBarHeight);
    }
    if (adTrackLog.rewardDetailCallPositionY != 0) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {  }, (int) ';'), adTrackLog.rewardDetailCallPositionY);
    }
    if (adTrackLog.screenOrientation != 0) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, 188), adTrackLog.screenOrientation);
    }
    // The object that was filled is returned, so callers can keep adding to it.
    return jSONObject;
  }
}
